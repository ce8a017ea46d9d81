/*
 * Draws one edge of a Material shape with a cutout (cradle) around a floating action button: a
 * line to the cutout, a small corner arc, the cradle arc or arcs, a mirrored corner arc, then a
 * line to the end of the edge. interpolation, from 0 to 1, scales the corner radius and the cradle
 * depth. The public fields are read on every getEdgePath call, so callers set them before the
 * shape is redrawn.
 */
package app.bottombar;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

public final class BottomAppBarCradleShape extends EdgeTreatment implements Cloneable {
    /**
     * -1 selects the plain round cradle. So does any value within 0.1 of half of fabDiameter. Any
     * other value selects the two-arc cradle built from fabMargin and this offset.
     */
    public float cradleOffset = -1.0f;
    public float cradleVerticalOffset;
    public float fabDiameter;
    public float fabMargin;
    public float horizontalOffset;
    public float roundedCornerRadius;

    public BottomAppBarCradleShape(float margin, float cornerRadius, float verticalOffset) {

        fabMargin = margin;
        roundedCornerRadius = cornerRadius;
        if (verticalOffset >= 0.0f) {
            cradleVerticalOffset = verticalOffset;
            horizontalOffset = 0.0f;
        } else throw new IllegalArgumentException("cradleVerticalOffset must be positive.");
    }

    @Override
    public final void getEdgePath(float length, float center, float interpolation, ShapePath path) {

        float fabDiameter = this.fabDiameter;
        if (fabDiameter == 0.0f) {
            path.lineTo(length, 0.0f);
            return;
        }
        // The cutout radius is the FAB radius plus its margin: a diameter of 56 and a margin of 5
        // give (10 + 56) / 2 = 33.
        float cradleRadius = ((this.fabMargin * 2.0f) + fabDiameter) / 2.0f;
        float cornerRadius = interpolation * roundedCornerRadius;
        float cradleCenter = center + horizontalOffset;
        // Blends from cradleRadius at interpolation 0 to cradleVerticalOffset at 1. With a radius
        // of 33 and an offset of 0, interpolation 0.5 gives 16.5.
        float verticalOffset = (1.0f - interpolation) * cradleRadius + cradleVerticalOffset * interpolation;
        // Once the offset reaches the radius, the circle no longer dips below the edge, so a
        // straight line is drawn. This always happens at interpolation 0.
        if (verticalOffset / cradleRadius >= 1.0f) {
            path.lineTo(length, 0.0f);
            return;
        }
        float cradleOffset = this.cradleOffset;
        float scaledOffset = cradleOffset * interpolation;
        // A cradle offset of -1 or one matching the FAB radius gives a plain round cradle
        boolean roundCradle = cradleOffset == -1.0f || Math.abs((cradleOffset * 2.0f) - fabDiameter) < 0.1f;
        float angleAdjustment;
        if (!roundCradle) {
            angleAdjustment = 1.75f;
            verticalOffset = 0.0f;
        } else {
            angleAdjustment = 0.0f;
        }
        float outerRadius = cradleRadius + cornerRadius;
        float innerOffset = verticalOffset + cornerRadius;
        // The corner circle touches the cradle circle, so their centres are outerRadius apart in
        // total and innerOffset apart vertically. For example, sqrt(41² - 8²) ≈ 40.2.
        float halfWidth = (float) Math.sqrt((double) ((outerRadius * outerRadius) - (innerOffset * innerOffset)));
        float leftCorner = cradleCenter - halfWidth;
        float rightCorner = cradleCenter + halfWidth;
        float cornerAngle = (float) Math.toDegrees(Math.atan(halfWidth / innerOffset));
        float cradleAngle = 90.0f - cornerAngle + angleAdjustment;
        path.lineTo(leftCorner, 0.0f);
        float cornerSize = cornerRadius * 2.0f;
        path.addArc(leftCorner - cornerRadius, 0.0f, leftCorner + cornerRadius, cornerSize, 270.0f, cornerAngle);
        float left;
        float top;
        float right;
        float bottom;
        float startAngle;
        float sweepAngle;
        if (roundCradle) {
            left = cradleCenter - cradleRadius;
            top = -cradleRadius - verticalOffset;
            startAngle = 180.0f - cradleAngle;
            bottom = cradleRadius - verticalOffset;
            right = cradleCenter + cradleRadius;
            // Here the sweep equals -2 × cornerAngle, so the arc runs back through the bottom at
            // 90 degrees. A cornerAngle of 78.7 gives a start of 168.7 and a sweep of -157.4.
            sweepAngle = cradleAngle * 2.0f - 180.0f;
        } else {
            float margin = this.fabMargin;
            float doubledOffset = scaledOffset * 2.0f;
            float cradleLeft = cradleCenter - cradleRadius;
            float cradleHalfHeight = scaledOffset + margin;
            path.addArc(cradleLeft, -cradleHalfHeight, cradleLeft + (margin + doubledOffset), cradleHalfHeight, 180.0f - cradleAngle, ((cradleAngle * 2.0f) - 180.0f) / 2.0f);
            right = cradleCenter + cradleRadius;
            path.lineTo(right - (this.fabMargin / 2.0f + scaledOffset), this.fabMargin + scaledOffset);
            left = right - (doubledOffset + this.fabMargin);
            bottom = scaledOffset + this.fabMargin;
            top = -bottom;
            sweepAngle = cradleAngle - 90.0f;
            startAngle = 90.0f;
        }
        path.addArc(left, top, right, bottom, startAngle, sweepAngle);
        path.addArc(rightCorner - cornerRadius, 0.0f, rightCorner + cornerRadius, cornerSize, 270.0f - cornerAngle, cornerAngle);
        path.lineTo(length, 0.0f);
    }
}

package app.glide.transform;

import com.bumptech.glide.d_2;

import g3.l_2;

import j3.v_2;

import java.security.MessageDigest;

/**
 * Returns the resource unchanged at any size and adds nothing to the digest. It holds no state, so
 * the one INSTANCE is shared.
 */
public final class IdentityTransformation<T> implements l_2<T> {

    public static final IdentityTransformation INSTANCE = new IdentityTransformation<>();

    @Override
    public final v_2 a(d_2 context, v_2 resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public final void b(MessageDigest messageDigest) {
        // Do nothing.
    }
}

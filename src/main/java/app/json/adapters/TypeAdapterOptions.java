/*
 * Declares two flags a type adapter can report: null safety and leniency.
 */
package app.json.adapters;

public interface TypeAdapterOptions {
    boolean isNullSafe();

    boolean isLenient();
}

/*
 * Saved view state that carries, besides the parent's state, a map of named Bundles. It writes the
 * parent state, the entry count, all keys and then all Bundles as parallel arrays, and the parcel
 * constructor reads them back in that order. CREATOR routes both creation paths to that
 * constructor, passing null when no class loader is given.
 */
package savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public final class ExtendableSavedState extends AbsSavedState {
    /**
     * Keys map to independent Bundles, and index i of the key array pairs with index i of the
     * value array in the parcel.
     */
    public final SimpleArrayMap<String, Bundle> states;

    public final String toString() {
        StringBuilder builder = new StringBuilder("ExtendableSavedState{");
        builder.append(Integer.toHexString(System.identityHashCode(this)));
        builder.append(" states=");
        builder.append(this.states);
        builder.append("}");
        return builder.toString();
    }

    /**
     * The order of writes here must match the order of reads in the parcel constructor.
     */
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(getSuperState(), flags);
        int size = this.states.size();
        parcel.writeInt(size);
        String[] keys = new String[size];
        // Copying by index keeps each key at the same position as its Bundle.
        Bundle[] values = new Bundle[size];
        for (int index = 0; index < size; index++) {
            keys[index] = this.states.keyAt(index);
            values[index] = this.states.valueAt(index);
        }
        parcel.writeStringArray(keys);
        parcel.writeTypedArray(values, 0);
    }

    public ExtendableSavedState(Parcelable parcelable) {
        super(parcelable);
        this.states = new SimpleArrayMap<>();
    }

    public ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // The count comes first so both arrays can be sized before their contents are read.
        int readInt = parcel.readInt();
        String[] keys = new String[readInt];
        // Parcel.readStringArray requires the array length to equal the stored length, which the
        // count guarantees.
        parcel.readStringArray(keys);
        Bundle[] values = new Bundle[readInt];
        parcel.readTypedArray(values, Bundle.CREATOR);
        // Duplicate keys in the parcel would collapse, with the later Bundle replacing the
        // earlier.
        this.states = new SimpleArrayMap<>(readInt);
        for (int index = 0; index < readInt; index++) {
            this.states.put(keys[index], values[index]);
        }
    }

    /**
     * As a ClassLoaderCreator, it lets the platform pass the class loader used for the parent
     * state.
     */
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator() {
        public final Object createFromParcel(Parcel parcel) {
            return new ExtendableSavedState(parcel, null);
        }

        public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
            return new ExtendableSavedState(parcel, classLoader);
        }

        public final Object[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
    };
}

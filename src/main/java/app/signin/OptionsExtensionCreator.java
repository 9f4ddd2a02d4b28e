/*
 * Rebuilds a GoogleSignInOptionsExtensionParcelable from a SafeParcel-encoded Parcel by reading
 * fields by id up to the object's end offset. Fields 1 and 2 are ints and field 3 is a Bundle,
 * passed to the constructor in that order. Any field that is absent keeps 0 or null.
 */
package app.signin;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OptionsExtensionCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    Bundle bundle = null;
    int firstInt = 0;
    int secondInt = 0;
    // Fields may come in any order, and unknown ids are skipped, so parcels carrying extra fields
    // can still be read.
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          firstInt = SafeParcelReader.readInt(parcel, header);
          break;
        case 2:
          secondInt = SafeParcelReader.readInt(parcel, header);
          break;
        case 3:
          bundle = SafeParcelReader.createBundle(parcel, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    // Throws if reading stopped anywhere but the recorded end, so a malformed parcel is rejected
    // instead of misaligning later reads.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new GoogleSignInOptionsExtensionParcelable(firstInt, secondInt, bundle);
  }

  @Override
  public final Object[] newArray(int size) {
    return new GoogleSignInOptionsExtensionParcelable[size];
  }
}

/*
 * Checks that each render format class keeps every public instance field when it is written to a
 * Parcel and read back through its CREATOR.
 */
package com.sunmi.render.format;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class FormatParcelTest {

    @Test
    public void everyFieldSurvivesAParcel() throws Exception {
        Class<?>[] types = {Format.class, TextFormat.class, BarcodeFormat.class, QrFormat.class,
                BitmapFormat.class, AreaFormat.class, FileFormat.class, LabelFormat.class};
        for (Class<?> type : types) {
            Parcelable format = (Parcelable) type.getConstructor().newInstance();
            // Each int field gets its own value (1, 2, 3 and so on), so two fields read back in
            // swapped order would not compare equal.
            int value = 1;
            // getFields includes inherited public fields, so each class is checked with its
            // superclass fields too.
            for (Field field : type.getFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                } else if (field.getType() == int.class) {
                    field.setInt(format, value++);
                } else if (field.getType() == boolean.class) {
                    field.setBoolean(format, true);
                } else if (field.getType() == String.class) {
                    // Fields of any other type keep their constructor values but are still
                    // compared below.
                    field.set(format, "font");
                }
            }
            Parcel parcel = Parcel.obtain();
            format.writeToParcel(parcel, 0);
            // Rewinding to 0 is needed, or createFromParcel would start reading after the written
            // data.
            parcel.setDataPosition(0);
            Object back = ((Parcelable.Creator<?>) type.getField("CREATOR").get(null)).createFromParcel(parcel);
            assertEquals(type, back.getClass());
            for (Field field : type.getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    assertEquals(type.getSimpleName() + "." + field.getName(), field.get(format), field.get(back));
                }
            }
            parcel.recycle();
        }
    }
}

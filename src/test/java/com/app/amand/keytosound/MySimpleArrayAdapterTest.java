/*
 * Checks that an adapter built from one name and one path renders a row with the name in txtKey
 * and the path in txtPath.
 */
package com.app.amand.keytosound;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MySimpleArrayAdapterTest {

    @Test
    public void rowShowsTheGivenNameAndPath() {
        Context context = RuntimeEnvironment.getApplication();
        MySimpleArrayAdapter adapter = new MySimpleArrayAdapter(context, "a", "/sdcard/a.mp3");

        // A null convertView makes the adapter build a fresh row; the FrameLayout only serves as
        // the parent passed in.
        View row = adapter.getView(0, null, new FrameLayout(context));

        assertEquals("a", ((TextView) row.findViewById(R.id.txtKey)).getText().toString());
        assertEquals("/sdcard/a.mp3", ((TextView) row.findViewById(R.id.txtPath)).getText().toString());
    }
}

/*
 * Checks under Robolectric that data binding turns a layout id into its generated binding class.
 * Inflating the layout through DataBindingUtil must give the expected binding, with its views
 * bound to fields.
 */
package com.prisanex.ayush;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import androidx.test.core.app.ApplicationProvider;
import app.databinding.EditProfileBindingImpl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** DataBindingUtil finds the app's mapper, which inflates a layout in compiled form into its binding. */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {
    @Test public void aLayoutInflatesIntoItsBindingWithItsViewsFound() {
        LayoutInflater inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext());
        Object binding = DataBindingUtil.inflate(inflater, R.layout.basic_information_view, null, false);
        // A null binding, as when no mapper knows the layout, fails this check just as a binding
        // of another class would.
        assertTrue(binding instanceof EditProfileBindingImpl);
        EditProfileBindingImpl profile = (EditProfileBindingImpl) binding;
        assertNotNull(profile.etFirst);
        assertNotNull(profile.etThird);
        assertNotNull(profile.btnBack);
    }
}

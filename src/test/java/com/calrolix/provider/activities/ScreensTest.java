/*
 * Opens three screens on their own and checks that each screen's view fields were bound and that
 * its buttons start the right intents. openBound builds a screen with an optional intent and fails
 * on the first view field it finds null, giving that field's name. started pops the most recent
 * intent the screen launched. Only the profile test needs the backend, so it starts the backend
 * and logs in itself.
 */
package com.calrolix.provider.activities;

import static com.calrolix.provider.TestBackend.await;
import static com.calrolix.provider.TestBackend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.calrolix.provider.TestBackend;
import com.calrolix.provider.helper.GlobalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** Every view field that the given binding fills is set. */
    private static <T extends Activity> T openBound(Class<T> screen, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Only fields declared on the screen class itself are checked, not inherited ones, and
        // only those whose type is View or a subclass of it.
        for (Field field : screen.getDeclaredFields()) {
            if (View.class.isAssignableFrom(field.getType())) {
                // Bound fields may be private, so access is forced before reading.
                field.setAccessible(true);
                assertNotNull(field.getName(), field.get(activity));
            }
        }
        return activity;
    }

    private static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void orderHistoryBindsAndBackCloses() throws Exception {
        OrderHistory history = openBound(OrderHistory.class, null);
        click(history.back);
        assertTrue(history.isFinishing());
    }

    /**
     * Native graphics mode lets the PNG picked below be decoded into a real drawable for the
     * avatar.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profileShowsUpdatesAndPicksAnAvatar() throws Exception {
        TestBackend.start();
        TestBackend.logIn(TestBackend.MOBILE);
        ProfileActivity profile = openBound(ProfileActivity.class, null);
        assertEquals(TestBackend.NAME, profile.name.getText().toString());
        // The user id shown is the rider's backend id, which is 3 for the main rider.
        assertEquals("3", profile.userId.getText().toString());
        assertEquals(TestBackend.MOBILE, profile.mobileNo.getText().toString());
        assertEquals(TestBackend.EMAIL, profile.email.getText().toString());

        profile.name.setText("Renamed Rider");
        profile.email.setText("renamed@example.com");
        click(profile.update);
        // The update answer comes back on the main looper, where the shared profile is refreshed
        // from it and the field shows the new email.
        await(() -> "Renamed Rider".equals(GlobalData.profile.getName()));
        assertEquals("renamed@example.com", GlobalData.profile.getEmail());
        assertEquals("renamed@example.com", profile.email.getText().toString());

        click(profile.uploadProfile);
        Intent pick = started(profile);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        File image = File.createTempFile("avatar", ".png");
        // The picked image is a 4x4 black PNG written to a temp file.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", image);
        Drawable before = profile.userAvatar.getDrawable();
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // A different drawable object shows that the result was loaded into the avatar.
        assertNotSame(before, profile.userAvatar.getDrawable());

        click(profile.back);
        assertTrue(profile.isFinishing());
    }

    @Test
    public void serviceFlowCallsAndNavigatesToShopAndUser() throws Exception {
        // The flow screen takes both phone numbers and both addresses from its extras.
        Intent intent = new Intent().putExtra("shop_phone", "0441234567").putExtra("user_phone", "9988776655")
                .putExtra("shop_address", "12 Market Road").putExtra("user_address", "4 Lake View");
        ServiceFlow flow = openBound(ServiceFlow.class, intent);
        assertEquals("12 Market Road", flow.shopAddress.getText().toString());
        assertEquals("4 Lake View", flow.userAddress.getText().toString());
        click(flow.shopCall);
        Intent call = started(flow);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // ACTION_DIAL only fills the number in; it places no call.
        assertEquals("tel:0441234567", call.getDataString());
        click(flow.userCall);
        assertEquals("tel:9988776655", started(flow).getDataString());
        click(flow.shopNavigation);
        Intent map = started(flow);
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The address goes into a geo query with its spaces percent-encoded, so '12 Market Road'
        // becomes '12%20Market%20Road'.
        assertEquals("geo:0,0?q=12%20Market%20Road", map.getDataString());
        click(flow.userNavigation);
        assertEquals("geo:0,0?q=4%20Lake%20View", started(flow).getDataString());
    }
}

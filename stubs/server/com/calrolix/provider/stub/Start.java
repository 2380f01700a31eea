// Start harness: plays the host's part for the README's start command. It starts the backend stand-in
// with the sample riders, points the app's base URL at it, launches the launcher activity Login under
// Robolectric and prints what the screen shows. Not a test: its name keeps it out of `mvn test`.
package com.calrolix.provider.stub;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.calrolix.provider.activities.Login;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Backend backend = new Backend(Paths.get("stubs/server/riders.json"));
        System.setProperty("calrolix.base_url", "http://127.0.0.1:" + backend.port() + "/");
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        System.out.println("== " + login.getTitle() + ": " + login.getClass().getSimpleName() + " ==");
        print(login.findViewById(android.R.id.content));
        backend.stop();
    }

    private static void print(View view) {
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        if (view instanceof TextInputLayout) {
            System.out.println("field" + id + ": " + ((TextInputLayout) view).getHint());
        } else if (view instanceof Button) {
            System.out.println("button" + id + ": " + ((Button) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text" + id + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

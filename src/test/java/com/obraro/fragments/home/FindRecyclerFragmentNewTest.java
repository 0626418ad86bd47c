package com.obraro.fragments.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.obraro.App;
import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.activitys.MainActivity;
import com.obraro.activitys.pre.Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The find tab inside MainActivity: the member card, logged in or out. */
@RunWith(RobolectricTestRunner.class)
public class FindRecyclerFragmentNewTest extends StubServerTest {

    private static final String TOP = "{\"showName\":\"小明\",\"growthValue\":\"120\",\"levelCN\":\"白银会员\",\"level\":\"2\"}";

    @Test
    public void loggedInShowsTheMemberCard() throws Exception {
        App.setOnline(true);
        ok("/find/shortcut/enter", TOP);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView name = main.findViewById(R.id.tv_name);
        await(() -> "小明".equals(name.getText().toString()));
        assertEquals("120", ((TextView) main.findViewById(R.id.tv01)).getText().toString());
    }

    @Test
    public void loggedOutShowsTheLoginPlaceholderThatOpensLogin() throws Exception {
        ok("/find/shortcut/enter", TOP);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView name = main.findViewById(R.id.tv_name);
        await(() -> request("/find/shortcut/enter") != null && "登录/注册".equals(name.getText().toString()));
        name.performClick();
        assertEquals(Login.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}

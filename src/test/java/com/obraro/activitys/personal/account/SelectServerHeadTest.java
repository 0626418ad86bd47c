/*
 * Checks that picking a head from the server list posts its id as portraitId, and that the screen
 * then closes with a success toast.
 */
package com.obraro.activitys.personal.account;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import com.obraro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectServerHeadTest extends ScreenTest {

    @Test
    public void picksAServerHead() throws Exception {
        ok("/app/headPortrait", "[{\"id\":\"7\",\"headUrl\":\"\",\"name\":\"cat\"}]");
        ok("/app/selectHeadPortrait", "\"\"");
        SelectServerHead a = start(SelectServerHead.class);
        GridView grid = a.findViewById(R.id.gridView);
        await(() -> grid.getAdapter().getCount() == 1);
        // performItemClick with a null view still calls the item listener for position 0, the only
        // head.
        grid.performItemClick(null, 0, 0);
        await(a::isFinishing);
        assertEquals("7", request("/app/selectHeadPortrait").params.get("portraitId"));
        assertEquals("更换头像成功", toast());
    }
}

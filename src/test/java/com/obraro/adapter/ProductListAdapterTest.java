/*
 * Checks that ProductListAdapter rewrites a row's type label on every bind. One holder is bound
 * first to a type 4 item and then to a type 2 item, and the label must change from the first text
 * to the second instead of keeping the earlier one.
 */
package com.obraro.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.response.ProductsItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ProductListAdapterTest {

    @Test
    public void aNewUserRowRecyclingAnActivityRowShowsTheNewUserLabel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<ProductsItem> list = new ArrayList<>();
        list.add(item(4, 0));
        list.add(item(2, 1));
        ProductListAdapter adapter = new ProductListAdapter(0, list);
        // The adapter gets its context before any holder is created.
        adapter.attachContext(activity);

        ProductListAdapter.ProductViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        TextView typeName = (TextView) holder.getView(R.id.typeNameTv);
        assertEquals("活动专区", typeName.getText().toString());

        adapter.onBindViewHolder(holder, 1);
        assertEquals("新手标", typeName.getText().toString());
    }

    /**
     * Only the type and index are set, and every other field keeps its default.
     */
    private static ProductsItem item(int type, int index) {
        ProductsItem item = new ProductsItem();
        item.setType_pri(type);
        item.setIndex_pri(index);
        return item;
    }
}

/*
 * Checks that ProductsListActivity, opened with no title extra, asks /claims/info/investment for
 * the activity area, takes the area's name as its title, and opens NewClaimsDetailActivity3 for a
 * tapped product.
 */
package com.obraro.activitys.products.claims;

import static com.obraro.fragments.products.ProductsRegularFragmentTest.bind;
import static com.obraro.fragments.products.ProductsRegularFragmentTest.items;
import static com.obraro.fragments.products.ProductsRegularFragmentTest.page;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.StubServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductsListActivityTest extends StubServerTest {

    @Test
    public void activityListLinkShowsTheAreaProductsUnderItsName() throws Exception {
        // The stubbed answer holds the area's name and picture, plus a one-page list of three
        // products built by ProductsRegularFragmentTest's page and items helpers.
        ok("/claims/info/investment", "{\"activityArea\":{\"name\":\"双旦专区\",\"pic\":\"http://x/p.png\"},\"appRemotePage\":"
                + page(items("", 0, 3), 0, 1) + "}");
        ProductsListActivity a = Robolectric.buildActivity(ProductsListActivity.class) // as ###toActivityList opens it: no title extra
               .setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_list_products);
        await(() -> rv.getAdapter().getItemCount() == 4); // picture header and 3 products
        // The request has to carry isShowActivityArea=1, because only then does the answer include
        // the activityArea part that the title comes from.
        assertEquals("1", request("/claims/info/investment").params.get("isShowActivityArea"));
        assertEquals("双旦专区", ((TextView) a.findViewById(R.id.titleTv)).getText().toString());
        // Adapter position 3 is the last of the three products, since the picture header holds
        // position 0; that product's id "3" must reach the detail intent.
        bind(rv, 3, R.id.rootContentRe);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(NewClaimsDetailActivity3.class.getName(), i.getComponent().getClassName());
        assertEquals("3", i.getStringExtra("id"));
    }
}

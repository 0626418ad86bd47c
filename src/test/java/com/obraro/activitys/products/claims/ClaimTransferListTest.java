/*
 * Robolectric test of the list of claims inside a plan. The id extra is sent with the component
 * request, and the three primed items fill the list. Tapping one opens its detail with that item's
 * id.
 */
package com.obraro.activitys.products.claims;

import static com.obraro.fragments.products.ProductsRegularFragmentTest.items;
import static com.obraro.fragments.products.ProductsRegularFragmentTest.page;
import static com.obraro.fragments.products.ProductsRegularFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.obraro.R;
import com.obraro.StubServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClaimTransferListTest extends StubServerTest {

    @Test
    public void listsThePlansClaimsAndOpensOne() throws Exception {
        ok("/claims/bundle/component", page(items("", 0, 3), 0, 1));
        ClaimTransferList a = Robolectric.buildActivity(ClaimTransferList.class, new Intent().putExtra("id", "5")).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        await(() -> rv.getAdapter().getItemCount() >= 3);
        // The plan id reaches the request from the intent's id extra.
        assertEquals("5", request("/claims/bundle/component").params.get("id"));
        tap(rv, 1);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(NewClaimsDetailActivity3.class.getName(), i.getComponent().getClassName());
        // The row at position 1 carries id 2, one ahead of its position.
        assertEquals("2", i.getStringExtra("id"));
    }
}

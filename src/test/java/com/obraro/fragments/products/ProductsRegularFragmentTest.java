package com.obraro.fragments.products;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.fragments.FragmentHost;
import com.obraro.activitys.products.claims.CollectiveClaimsDetailActivity;
import com.obraro.activitys.products.claims.NewClaimsDetailActivity3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The products tab: title flags pick the sub-tabs; each list loads, pages and routes its items. */
@RunWith(RobolectricTestRunner.class)
public class ProductsRegularFragmentTest extends StubServerTest {

    static String items(String extra, int n) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 1; i <= n; i++) {
            sb.append(i > 1 ? "," : "").append("{\"id\":\"").append(i).append("\",\"titleName\":\"P").append(i).append("\"").append(extra).append("}");
        }
        return sb.append("]").toString();
    }

    static String page(String data, int cur, int total) {
        return "{\"page\":{\"currentPage\":" + cur + ",\"totalPage\":" + total + "},\"data\":" + data + "}";
    }

    FragmentHost main;

    void startTab() {
        ok("/claim/show/title", "{\"showBundle\":1,\"showTransfer\":1}");
        Intent intent = new Intent().putExtra("fragment", ProductsRegularFragment.class.getName());
        main = Robolectric.buildActivity(FragmentHost.class, intent).setup().get();
    }

    RecyclerView list(int id) throws Exception {
        await(() -> main.findViewById(id) != null && ((RecyclerView) main.findViewById(id)).getAdapter() != null
                && ((RecyclerView) main.findViewById(id)).getAdapter().getItemCount() > 1);
        return main.findViewById(id);
    }

    /** Binds row pos as the list would and taps the view the adapter listens on. */
    static void click(RecyclerView rv, int pos, int viewId) {
        RecyclerView.Adapter a = rv.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(pos));
        a.bindViewHolder(h, pos);
        h.itemView.findViewById(viewId).performClick();
    }

    Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void investmentListLoadsAndRoutesByType() throws Exception {
        ok("/claims/info/investment", "{\"appRemotePage\":" + page(items("", 3), 0, 1)
                + ",\"claimsQunmeis\":" + items(",\"isBundle\":\"0\"", 1) + "}");
        startTab();
        RecyclerView rv = list(R.id.rv_list_products);
        assertEquals(4, rv.getAdapter().getItemCount());
        click(rv, 1, R.id.rootContentRe);
        Intent i = next();
        assertEquals(NewClaimsDetailActivity3.class.getName(), i.getComponent().getClassName());
        assertEquals("1", i.getStringExtra("id"));
        assertEquals(1, i.getIntExtra("claimtype", 0));
    }
}

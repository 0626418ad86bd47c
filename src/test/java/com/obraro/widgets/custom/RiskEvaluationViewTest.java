/*
 * Starts MainActivity and checks that the risk reminder on the home tab is a visible
 * RiskEvaluationView, that tapping its close image hides it at once, and that the close is then
 * reported to /riskevaluation/saveOrUpdateRiskEvaluation.
 */
package com.obraro.widgets.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.activitys.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RiskEvaluationViewTest extends StubServerTest {

    @Test
    public void theHomeTabShowsTheReminderAndClosingItTellsTheServer() throws Exception {
        ok("/riskevaluation/saveOrUpdateRiskEvaluation", "\"\"");
        View v = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.riskEvaluationView);
        assertTrue(v instanceof RiskEvaluationView && v.isShown());
        v.findViewById(R.id.riskTipCloseImg).performClick();
        // The view hides on the click itself, before the request to the server has been seen.
        assertEquals(View.GONE, v.getVisibility());
        await(() -> request("/riskevaluation/saveOrUpdateRiskEvaluation") != null);
    }
}

package com.obraro.widgets.custom;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.fragments.FragmentHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RiskEvaluationViewTest extends StubServerTest {

    @Test
    public void closingTheReminderHidesItAndTellsTheServer() throws Exception {
        ok("/riskevaluation/saveOrUpdateRiskEvaluation", "\"\"");
        RiskEvaluationView v = new RiskEvaluationView(Robolectric.buildActivity(FragmentHost.class).get());
        v.findViewById(R.id.riskTipCloseImg).performClick();
        assertEquals(View.GONE, v.getVisibility());
        await(() -> request("/riskevaluation/saveOrUpdateRiskEvaluation") != null);
    }
}

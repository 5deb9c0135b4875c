package com.briderel.activity.lottery.jc.analysis;

import static com.briderel.activity.lottery.MatchPageSupport.click;
import static com.briderel.activity.lottery.MatchPageSupport.findText;
import static com.briderel.activity.lottery.MatchPageSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.briderel.ServerTestBase;
import com.talnotec.information.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** 比分分析 (opened from a live score row): the two teams, then the companies' European odds. */
public class ScoreAnalysisTest extends ServerTestBase {

	@Test
	public void showsTeamsThenEuropeanOdds() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZqAnalysisActivity.class)
				.putExtra("event", "20261215001").putExtra("lottId", "jczq").putExtra("lotNo", "jczq")
				.putExtra("isFromLottery", false);
		ZqAnalysisActivity page = Robolectric.buildActivity(ZqAnalysisActivity.class, intent).setup().get();
		TextView home = page.findViewById(R.id.home_team_name);
		waitFor(() -> home.getText().length() > 0);
		assertEquals("曼联", home.getText().toString());
		assertEquals("切尔西", ((TextView) page.findViewById(R.id.guest_team_name)).getText().toString());

		click(findText(page, "欧赔"));
		waitFor(() -> texts(page.getWindow().getDecorView()).contains("威廉希尔"));
		String shown = texts(page.getWindow().getDecorView());
		assertTrue(shown, shown.contains("立博") && shown.contains("易胜博"));
	}
}

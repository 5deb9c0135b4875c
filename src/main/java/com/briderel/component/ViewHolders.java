/*
 * Groups five static holder classes whose only members are public view references, so each
 * instance caches a row's subviews for reuse. None has a constructor or method. Every field starts
 * null until a caller assigns it, and the classes share no state.
 */
package com.briderel.component;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briderel.component.jc.JcZqAgainstView;
import com.briderel.component.jc.JcZqBfAgainstView;
import com.briderel.component.jc.JcZqGameReplayView;
import com.briderel.component.jc.JcZqOrderAgainstView;
import com.briderel.component.jc.QmcCheckBox;

/**
 * Only a namespace: its nested classes are static, so they are used without any instance of this
 * class.
 */
public class ViewHolders {

	/**
	 * Row holder with team, ranking and time texts, two MyCheckBox fields and two QmcCheckBox
	 * arrays.
	 */
	public static class BetRowHolder {

		public ImageView expandAnalysisImg;
		public ImageView secondImage;
		public ImageView thirdImage;
		public ImageView fourthImage;

		public TextView detailButton;
		public TextView gameName;
		public TextView gameNum;
		public TextView gameTime;
		public TextView guestTeamName;
		public TextView guestTeamRanking;
		public TextView homeTeamName;
		public TextView homeTeamRanking;
		public TextView ninthText;
		public TextView tenthText;
		public TextView eleventhText;
		public TextView twelfthText;

		public MyCheckBox firstCheckBox;
		public MyCheckBox secondCheckBox;

		/**
		 * Both arrays are null until a caller allocates them, and that caller sets their length.
		 * Nothing here ties them to firstCheckBox or secondCheckBox.
		 */
		public QmcCheckBox[] checkBoxes;

		public QmcCheckBox[] qmcCheckBoxes;

		public LinearLayout analysisClickLayout;
		public LinearLayout analysisLayout;
	}

	/**
	 * Wider form of BetRowHolder, holding the views of the basketball bet and order rows.
	 */
	public static class BetRowWideHolder {

		/**
		 * Same pattern as BetRowHolder with many more fields. Pairs such as teamId and teamIdView
		 * are independent fields, and nothing makes them refer to the same view.
		 */
		public ImageView analysisImage;
		public ImageView deleteIcon;
		public ImageView lineView;
		public ImageView waveView;
		public ImageView fifthImage;

		public TextView danIcon;
		public TextView detailButton;
		public TextView dxfText;
		public TextView dxfTextView;
		public TextView endTime;
		public TextView guestTeam;
		public TextView guestTeamView;
		public TextView guestView;
		public TextView homeTeam;
		public TextView homeTeamView;
		public TextView homeView;
		public TextView league;
		public TextView leagueView;
		public TextView letPointView;
		public TextView noDxDataView;
		public TextView noRfDataView;
		public TextView noSfDataView;
		public TextView rangFenView;
		public TextView rfsfText;
		public TextView rfsfTextView;
		public TextView showAllButton;
		public TextView teamId;
		public TextView teamIdView;
		public TextView timeView;

		public MyCheckBox firstCheckBox;
		public MyCheckBox secondCheckBox;

		/**
		 * Same null-until-allocated rule as in BetRowHolder.
		 */
		public QmcCheckBox[] checkBoxes;

		public QmcCheckBox[] qmcCheckBoxes;

		public LinearLayout analysisLayout;
		public LinearLayout checkBoxLayout;
		public LinearLayout fillBlock;
		public LinearLayout layout1;
		public LinearLayout layout2;
		public LinearLayout layout3;
		public LinearLayout playLayout1;
		public LinearLayout playLayout2;
		public LinearLayout playLayout3;
		public LinearLayout playSelectedLayout;

		public RelativeLayout playLayout;
		/**
		 * Typed as plain View, so any view subclass can be stored.
		 */
		public View clickTarget;
		public View detailLayout;
	}

	/**
	 * Holder mixing custom match views from the jc package with nine single MyCheckBox fields and
	 * a MyCheckBox array.
	 */
	public static class MatchRowHolder {

		/**
		 * Independent of the nine single MyCheckBox fields below; filling one does not fill the
		 * other.
		 */
		public MyCheckBox[] checkBoxes;

		public TextView danText;
		public TextView homeTeamText;
		public TextView guestTeamText;

		public LinearLayout middleLayout;
		public LinearLayout bottomLayout;
		public LinearLayout leftLayout;
		public LinearLayout rightLayout;
		public LinearLayout mainLayout;

		/**
		 * Custom views from com.briderel.component.jc; their behavior lives in those classes.
		 */
		public JcZqAgainstView againstView;
		public JcZqBfAgainstView bfAgainstView;
		public JcZqOrderAgainstView itemLayout;
		public JcZqGameReplayView gameReplayView;

		public ImageView hostImage;
		public ImageView guestImage;

		public View rowView;

		public RelativeLayout relativeLayout;
		public LinearLayout footerLayout;

		public ImageView itemLine;
		public ImageView itemWave;
		public TextView detailText;
		public TextView secondText;
		public TextView thirdText;

		public ImageView thirdImage;
		public TextView fourthText;
		public TextView fifthText;
		public TextView sixthText;
		public TextView seventhText;
		public TextView eighthText;
		public TextView ninthText;
		public TextView tenthText;
		public TextView eleventhText;

		public ImageView fourthImage;

		public MyCheckBox mainCheckBox;
		public MyCheckBox firstCheckBox;
		public MyCheckBox secondCheckBox;
		public MyCheckBox thirdCheckBox;
		public MyCheckBox fourthCheckBox;
		public MyCheckBox fifthCheckBox;
		public MyCheckBox sixthCheckBox;
		public MyCheckBox seventhCheckBox;
		public MyCheckBox eighthCheckBox;

	}

	/**
	 * Minimal holder: one text, one image and a divider.
	 */
	public static class SimpleRowHolder {

		public TextView titleText;
		public ImageView titleIcon;
		/**
		 * Plain View, so any divider view type fits.
		 */
		public View divider;

	}

	/**
	 * Numbered texts, buttons and layouts whose roles are set only by the code that fills them.
	 */
	public static class OrderRowHolder {

		public TextView textOne;
		public TextView textTwo;
		public TextView textThree;
		public TextView textFour;
		public TextView textFive;
		public TextView textSix;
		public TextView textSeven;
		public TextView textEight;
		public TextView textNine;
		public TextView textTen;
		public TextView textEleven;
		public Button buttonOne;
		public Button buttonTwo;
		public LinearLayout layoutOne;
		public LinearLayout layoutTwo;
		public LinearLayout layoutThree;
		public LinearLayout layoutFour;
		public View rowView;

	}
}

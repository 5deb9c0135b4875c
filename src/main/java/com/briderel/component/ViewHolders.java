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
 * Plain field containers kept with a recycled row so its children are looked up once. Nothing here
 * fills them; any view a row layout lacks stays null.
 */
public class ViewHolders {

	/**
	 * Bet row holder: up to four images, twelve texts, two layouts, and check boxes either singly
	 * or as arrays.
	 */
	public static class BetRowHolder {

		public ImageView firstImage;
		public ImageView secondImage;
		public ImageView thirdImage;
		public ImageView fourthImage;

		public TextView firstText;
		public TextView secondText;
		public TextView thirdText;
		public TextView fourthText;
		public TextView fifthText;
		public TextView sixthText;
		public TextView seventhText;
		public TextView eighthText;
		public TextView ninthText;
		public TextView tenthText;
		public TextView eleventhText;
		public TextView twelfthText;

		public MyCheckBox firstCheckBox;
		public MyCheckBox secondCheckBox;

		public MyCheckBox[] checkBoxes;

		public QmcCheckBox[] qmcCheckBoxes;

		public LinearLayout firstLayout;
		public LinearLayout secondLayout;
	}

	/**
	 * Wider form of BetRowHolder with room for five images, fifteen texts, eight layouts and a
	 * relative layout.
	 */
	public static class BetRowWideHolder {

		public ImageView firstImage;
		public ImageView secondImage;
		public ImageView thirdImage;
		public ImageView fourthImage;
		public ImageView fifthImage;

		public TextView firstText;
		public TextView secondText;
		public TextView thirdText;
		public TextView fourthText;
		public TextView fifthText;
		public TextView sixthText;
		public TextView seventhText;
		public TextView eighthText;
		public TextView ninthText;
		public TextView tenthText;
		public TextView eleventhText;
		public TextView twelfthText;
		public TextView thirteenthText;
		public TextView fourteenthText;
		public TextView fifteenthText;

		public MyCheckBox firstCheckBox;
		public MyCheckBox secondCheckBox;

		public MyCheckBox[] checkBoxes;

		public QmcCheckBox[] qmcCheckBoxes;

		public LinearLayout firstLayout;
		public LinearLayout secondLayout;
		public LinearLayout thirdLayout;
		public LinearLayout fourthLayout;
		public LinearLayout fifthLayout;
		public LinearLayout sixthLayout;
		public LinearLayout seventhLayout;
		public LinearLayout eighthLayout;

		public RelativeLayout relativeLayout;
	}

	/**
	 * Match row holder; beside generic slots it keeps the jc match views, team images and up to
	 * nine check boxes.
	 */
	public static class MatchRowHolder {

		public MyCheckBox[] checkBoxes;

		public TextView leftText;
		public TextView hostText;
		public TextView guestText;

		public LinearLayout middleLayout;
		public LinearLayout bottomLayout;
		public LinearLayout leftLayout;
		public LinearLayout rightLayout;
		public LinearLayout mainLayout;

		public JcZqAgainstView againstView;
		public JcZqBfAgainstView bfAgainstView;
		public JcZqOrderAgainstView orderAgainstView;
		public JcZqGameReplayView gameReplayView;

		public ImageView hostImage;
		public ImageView guestImage;

		public View rowView;

		public RelativeLayout relativeLayout;
		public LinearLayout footerLayout;

		public ImageView firstImage;
		public ImageView secondImage;
		public TextView firstText;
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
	 * Minimal holder: one text, one image and the row root.
	 */
	public static class SimpleRowHolder {

		public TextView textView;
		public ImageView imageView;
		public View rowView;

	}

	/**
	 * Order row holder with eleven texts, two buttons, four layouts and the row root.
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

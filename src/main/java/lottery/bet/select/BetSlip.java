/*
 * Holds the entries of a lottery bet slip and turns them into a combined bet code, totals and
 * colored display text. Callers build entries with createEntry, add them with addEntry, and must
 * call refreshCounts themselves so every registered count view shows the new entry count. Each
 * BetEntry keeps parallel lists of code pieces and colors. fillView and buildText walk those
 * lists, adding star placeholders, dantuo markers and delimiters chosen by lottery id and play
 * type.
 */
package lottery.bet.select;

import android.app.AlertDialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.briderel.activity.buy.high.ZixuanAndJiXuan;
import com.briderel.util.PublicMethod;

import java.util.ArrayList;
import java.util.List;

public class BetSlip {
	/**
	 * Set by the first constructor, which also takes context from it; setHost replaces it later
	 * without touching context.
	 */
	ZixuanAndJiXuan host;
	private Context context;
	private View view;
	private AlertDialog dialog;
	/**
	 * getEntries hands out this live list and setEntries adopts the caller's list itself, so
	 * changes on either side are shared.
	 */
	private List<BetEntry> entries = new ArrayList<BetSlip.BetEntry>();
	private boolean enabled = true;
	private String betCodeText = "";
	/**
	 * Kept only for getCountView. refreshCounts updates countViews, so this view is refreshed only
	 * if it is also passed to addCountView.
	 */
	private TextView countView;
	private List<TextView> countViews;

	public BetSlip(TextView countView, ZixuanAndJiXuan host, boolean enabled) {
		this.enabled = enabled;
		this.host = host;
		this.context = host.getContext();
		this.countView = countView;
		// countViews must exist before refreshCounts runs, because refreshCounts reads its size
		// and would throw NullPointerException on a null list.
		countViews = new ArrayList<TextView>();
		refreshCounts();
	}

	public BetSlip(Context context) {
		this.context = context;
		countViews = new ArrayList<TextView>();
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setHost(ZixuanAndJiXuan host) {
		this.host = host;
	}

	/**
	 * Writes the current entry count as text into every registered view; for example, three
	 * entries set "3". addEntry, clear and setEntries do not call this, so callers must call it
	 * after changing entries.
	 */
	public void refreshCounts() {
		if (countViews.size() != 0)
			for (int i = 0; i < countViews.size(); i++) {
				countViews.get(i).setText("" + entries.size());
			}
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public TextView getCountView() {
		return countView;
	}

	public void addCountView(TextView countview) {
		countViews.add(countview);
	}

	public String getBetCodeText() {
		return betCodeText;
	}

	public void appendBetCode(String betCode) {
		betCodeText += betCode;
	}

	/**
	 * Resets each entry's notes to unitPrice times multiple instead of scaling the current notes,
	 * so repeated calls do not compound. With unitPrice 4, multiple 5 gives 20, and a later call
	 * with 2 gives 8. The product is int arithmetic and wraps on overflow.
	 */
	public void multiplyAmounts(int multiple) {
		for (BetEntry entry : entries) {
			entry.setNotes(entry.unitPrice * multiple);
		}
	}

	/**
	 * Puts "!" between entries' codes but not after the last one. Codes a, b, c give "a!b!c", one
	 * entry gives its code alone, and no entries give "". A null code becomes the text "null"
	 * through string concatenation.
	 */
	public String buildBetCode(int multiple, int balls) {
		String betCodes = "";
		for (int i = 0; i < entries.size(); i++) {
			String temp = null;
			temp = entries.get(i).getBetCodeFor(multiple, balls);
			betCodes += temp;
			if(i != entries.size()-1){
				betCodes += "!";
			}
		}
		return betCodes;
	}

	public String getEmptyCode(){
		StringBuffer codes = new StringBuffer();
		return codes.toString();
	}
	
	
	/**
	 * Adds up unitPrice, not notes, across entries: values 2 and 3 give 5, and an empty slip gives
	 * 0.
	 */
	public int getTotalCount() {
		int totalCount = 0;
		for (BetEntry entry : entries) {
			totalCount += entry.getUnitPrice();
		}
		return totalCount;
	}

	public long getTotalAmount() {
		// The sum is a long, so adding many int notes does not overflow int. equals is called on
		// the literal, so a null bonusType does not throw and the entry reaches the last branch,
		// which adds its notes unchanged.
		long totalAmount = 0;
		for (BetEntry entry : entries) {
			
			if("".equals(entry.getBonusType()) || "".equals(entry.getBonusType())){
				totalAmount += (3 * entry.getNotes()); 
			}
			else if("".equals(entry.getBonusType())){
				totalAmount += (5 * entry.getNotes());
			}
			else if("".equals(entry.getBonusType())){
				totalAmount += (7 * entry.getNotes());
			}else{
				totalAmount += entry.getNotes();
			}
		}
		return totalAmount;
	}

	public int getEntryCount() {
		return entries.size();
	}

	/**
	 * BetEntry is an inner class, so it can only be built with an enclosing BetSlip. The new entry
	 * is not part of the slip until addEntry is called.
	 */
	public BetEntry createEntry(int notes, int unitPrice) {
		return new BetEntry(notes, unitPrice);
	}

	public void addEntry(BetEntry entry) {
		this.entries.add(entry);
	}

	public List<BetEntry> getEntries() {
		return entries;
	}

	public void setEntries(List<BetEntry> entries) {
		this.entries = entries;
	}

	public void clear() {
		// Empties the list in place, so a list obtained from getEntries or passed to setEntries is
		// emptied too. Count views and betCodeText are not reset.
		this.entries.clear();
	}

	public void show() {
		dialog.show();
		dialog.getWindow().setContentView(view);
	}

	/**
	 * One bet: its raw code, descriptive ids, and parallel lists of display pieces and colors that
	 * fillView and buildText render.
	 */
	public class BetEntry {
		int notes;
		int unitPrice;
		
		private String betCode;
		private String lotteryType;//彩种id
		private String subType;//子玩法
		private String bonusType;//割余包种
		/**
		 * codes and colors are parallel, with colors index i coloring piece i. Only addCode keeps
		 * them in step; adding to one list alone makes the renderers read a wrong color or throw
		 * IndexOutOfBoundsException.
		 */
		List<String> codes = new ArrayList<String>();
		List<Integer> colors = new ArrayList<Integer>();
		private String prizeText;//奖金描述

		public BetEntry(int notes, int unitPrice) {
			this.notes = notes;
			this.unitPrice = unitPrice;
		}

		/**
		 * 获取割余包种类型
		 * @return
		 */
		public String getBonusType() {
			return bonusType;
		}

		/**
		 * 设置割余包种类型
		 * @param bonusType
		 */
		public void setBonusType(String bonusType) {
			this.bonusType = bonusType;
		}
		
		/**
		 * 获取奖金描述
		 * @return
		 */
		public String getPrizeText() {
			return prizeText;
		}

		/**
		 * 设置奖金描述
		 * @param prizeText
		 */
		public void setPrizeText(String prizeText) {
			this.prizeText = prizeText;
		}

		/**
		 * 获取彩种ID
		 * @return
		 */
		public String getLotteryType() {
			return lotteryType;
		}

		/**
		 * 设置彩种ID
		 * @param lotteryType
		 */
		public void setLotteryType(String lotteryType) {
			this.lotteryType = lotteryType;
		}

		/**
		 * 获取子玩法
		 * @return
		 */
		public String getSubType() {
			return subType;
		}

		/**
		 * 设置子玩法
		 * @param subType
		 */
		public void setSubType(String subType) {
			this.subType = subType;
		}

		public String getBetCodeFor(int betNums,int isLotteryTicket) {
			return betCode;
		}
		
		/**
		 * 获取原始投注注码
		 * @return
		 */
		public String getBetCode() {
			return betCode;
		}
		
		/**
		 * 设置原始投注注码
		 * @param betCode
		 */
		public void setBetCode(String betCode) {
			this.betCode = betCode;
		}
		
		/**
		 * 获取金额
		 * @return
		 */
		public int getNotes() {
			return notes;
		}

		/**
		 * 设置金额
		 * @param notes
		 */
		public void setNotes(int notes) {
			this.notes = notes;
		}

		/**
		 * 获取注数
		 * @return
		 */
		public int getUnitPrice() {
			return unitPrice;
		}

		/**
		 * 设置注数
		 * @param unitPrice
		 */
		public void setUnitPrice(int unitPrice) {
			this.unitPrice = unitPrice;
		}

		/**
		 * 添加注码及其颜色
		 * @param code
		 * @param color
		 */
		public void addCode(String code, int color) {
			codes.add(code);
			colors.add(color);
		}

		/**
		 * 获取注码
		 * @return
		 */
		public List<String> getCodes() {
			return codes;
		}
		
		/**
		 * 获取颜色
		 * @return
		 */
		public List<Integer> getColors() {
			return colors;
		}

		/**
		 * 指定组件显示注码、注额
		 * @param tv
		 * @param lotteryType 彩种ID
		 * @param playType 子玩法
		 */
		public void fillView(TextView tv,String lotteryType,String playType) {
			SpannableStringBuilder ssb = new SpannableStringBuilder();
			// changeColor is the buffer offset where the current piece starts.
			int changeColor = 0;
			// For the three star ids, each pass first prefixes placeholder dashes, then formats
			// the piece, colors only the piece, and adds a delimiter if the piece is non-empty.
			// With lotteryType 1805, a non-dantuo playType and pieces "01 02" and "03": span 0 to
			// 5, then " | ", next start 8, span 8 to 10, giving "01 02 | 03".
			for (int i = 0; i < getCodes().size(); i++) {
				String code = getCodes().get(i);
				if("1007".equals(lotteryType) || "1013".equals(lotteryType) || "1014".equals(lotteryType)){
					appendStarMarks(ssb, playType);
				}
				
				// formatPiece reads the entry's own lotteryType field, not the lotteryType
				// argument, so for dantuo play setLotteryType must have been called. playType must
				// be non-null here.
				code = formatPiece(code, playType, i);
				ssb.append(code);
				ssb.setSpan(new ForegroundColorSpan(getColors().get(i)),
						changeColor, code.length() + changeColor, 256); 
				if (!TextUtils.isEmpty(code)) {
					appendDelimiter(lotteryType, playType, ssb, i);
				}
				
				// Moving the start to the buffer end keeps the delimiter just appended outside the
				// next piece's span.
				changeColor = ssb.length();
			}
			
			// For the star ids the whole text is recolored with the first color, covering the
			// dashes. This reads colors.get(0), so such an entry needs at least one piece.
			if("1007".equals(lotteryType) || "1013".equals(lotteryType) || "1014".equals(lotteryType)){
				ssb.setSpan(new ForegroundColorSpan(getColors().get(0)),
						0, ssb.length(), 256);
			}
			
			tv.setText(ssb, TextView.BufferType.EDITABLE);
		}
		
		/**
		 * 格式化注码
		 * @param code 原始注码
		 * @param playType 玩法标识
		 * @param index 第几个
		 * @return
		 */
		private String formatPiece(String code, String playType, int index) {
			// Only dantuo play is reformatted; every other play type returns the piece unchanged.
			// For the listed ids the first piece gets "] " and later pieces get two spaces, so
			// "01" and "02 03" become "01] " and "02 03  ". appendDelimiter adds nothing for these
			// ids in dantuo play, so this suffix is the only separation between pieces.
			if (playType.equals("dantuo")) {
				if (lotteryType.equals("2006")
						|| lotteryType.equals("2007")
						|| lotteryType.equals("2801")
						|| lotteryType.equals("2802")
						|| lotteryType.equals("2803")
						|| lotteryType.equals("2804")
						|| lotteryType.equals("2806")
						|| lotteryType.equals("2805")
						|| lotteryType.equals("1805")
						|| lotteryType.equals("1806")
						|| lotteryType.equals("1807")
						|| lotteryType.equals("1804")
						|| PublicMethod.isExpandedLottery(lotteryType)
						|| lotteryType.equals("2009")
						|| lotteryType.equals("1003")|| lotteryType.equals("1001")){
					if (index == 0) {
						code = code + "] ";
					} else { 
						code = code + "  ";
					}
				} else if ("2001".equals(lotteryType)) {
					// For 2001 the second piece also ends with "] " unless it is empty, in which
					// case it becomes two spaces. Any later piece gets two spaces.
					if (index == 0) {
						code = code + "] ";
					} else if (index == 1) {
						if (TextUtils.isEmpty(code)) {
							code = code + "  ";
						} else {
							code = code + "] ";
						}
					} else {
						code = code + "  ";
					}
				}
			}
			return code;
		}
		
		/**
		 * 遍历注码，构建文本字符串
		 * @param lotteryType
		 * @param playType
		 * @return
		 */
		public String buildText(String lotteryType, String playType) {
			// Same walk as fillView, but toString drops the spans, so only the text reaches the
			// caller: dashes, dantuo markers and delimiters. A change to either method needs the
			// matching change in the other.
			SpannableStringBuilder ssb = new SpannableStringBuilder();
			int changeColor = 0;
			for (int i = 0; i < getCodes().size(); i++) {
				String code = getCodes().get(i);
				if("1007".equals(lotteryType) || "1013".equals(lotteryType) || "1014".equals(lotteryType)){
					appendStarMarks(ssb, playType);
				}
				
				code = formatPiece(code, playType, i);
				ssb.append(code);
				ssb.setSpan(new ForegroundColorSpan(getColors().get(i)),
						changeColor, code.length() + changeColor, 256);
				if (!TextUtils.isEmpty(code)) {
					appendDelimiter(lotteryType, playType, ssb, i);
				}
				changeColor = ssb.length();
			}
			if("1007".equals(lotteryType) || "1013".equals(lotteryType) || "1014".equals(lotteryType)){
				ssb.setSpan(new ForegroundColorSpan(getColors().get(0)),
						0, ssb.length(), 256);
			}
			return ssb.toString();
		}
		
		/**
		 * 如果缓冲区没有的话，则追加
		 * @param ssb
		 * @param playType
		 */
		private void appendStarMarks(SpannableStringBuilder ssb, String playType) {
			//若已含有“-”占位，则不做处理
			if(!ssb.toString().contains("-")){
				// More stars mean fewer dashes: one star gets four, two stars three, three stars
				// two, four stars one, and other play types none. Because of the "-" guard the
				// dashes appear only before the first piece. Two_star_zhi with pieces "3" and "5"
				// under 1007 gives "- - - 3  5".
				if ("one_star_zhi".equals(playType)) {
					ssb.append("- - - - ");
				} else if ("two_star_zhi".equals(playType)) {
					ssb.append("- - - ");
				} else if ("three_star_zhi".equals(playType) || "three_star_zu_dan".equals(playType)) {
					ssb.append("- - ");
				} else if ("four_star_zhi".equals(playType)) {
					ssb.append("- ");
				}
			}
		}
		
		/**
		 * 在缓冲区追加分隔符
		 * @param lotteryType
		 * @param playType
		 * @param ssb
		 * @param index
		 */
		private void appendDelimiter(String lotteryType, String playType,
				SpannableStringBuilder ssb, int index) {
			// No delimiter follows the last piece. A null lotteryType or playType gives " # " and
			// the star ids use two spaces. The dantuo-capable ids add nothing in dantuo play and
			// otherwise two spaces or " | ". Every other id uses " | ".
			if (index != getCodes().size() - 1) {
				if (lotteryType != null && playType != null) {
					if (lotteryType.equals("1007") || "1013".equals(lotteryType) || "1014".equals(lotteryType)) {
						ssb.append("  ");
					} else if ("1001".equals(lotteryType) || "2001".equals(lotteryType) || PublicMethod.isExpandedLottery(lotteryType)
									|| lotteryType.equals("2009")
									|| lotteryType.equals("1003")) {
						if (playType.equals("dantuo")) {
							/* Do nothing */
						} else {
							ssb.append("  ");
						}
					}else if (lotteryType.equals("1805")
							|| lotteryType.equals("1806")
							|| lotteryType.equals("1807")
							|| lotteryType.equals("1804")
							|| lotteryType.equals("2006")
							|| lotteryType.equals("2007")
							|| lotteryType.equals("2801")
							|| lotteryType.equals("2802")
							|| lotteryType.equals("2803")
							|| lotteryType.equals("2804")
							|| lotteryType.equals("2806")
							|| lotteryType.equals("2805")) {
						if (playType.equals("dantuo")) {
							
						} else {
							ssb.append(" | ");
						}
					} else {
						ssb.append(" | ");
					}
				} else {
					ssb.append(" # ");
				}
			}
		}
	}
}

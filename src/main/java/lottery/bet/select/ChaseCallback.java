/*
 * Listener that ChaseNumberCalculator.showMessage attaches to each popup. It keeps the calculator
 * that created it, and its OK, cancel and dismiss callbacks take no action.
 */
package lottery.bet.select;

import com.briderel.component.CommonPopWindow;

/**
 * ChaseCallback - 追号提示弹窗回调
 */
class ChaseCallback implements CommonPopWindow.ConfirmDialogListener {
    final ChaseNumberCalculator calculator;

    ChaseCallback(ChaseNumberCalculator calculator) {
        this.calculator = calculator;
    }

    @Override
    public void OnOkClick() {
    }

    @Override
    public void OnCancleClick() {
    }

    @Override
    public void OnDismiss() {
    }

}

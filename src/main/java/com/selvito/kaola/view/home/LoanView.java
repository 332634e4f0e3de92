/*
 * View contract whose only method is the LoanResult display that HomeView also declares.
 */
package com.selvito.kaola.view.home;

import com.andy.fast.view.IView;
import com.selvito.kaola.bean.LoanResult;

public interface LoanView extends IView {
    void showLoans(LoanResult result);
}

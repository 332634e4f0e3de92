/*
 * View contract for three results: the verification-code result, the login result and the Boolean
 * check result, matching the types of sendVerityCode, login and checkExtend.
 */
package com.selvito.kaola.view.account;

import com.andy.fast.view.IView;
import com.selvito.kaola.bean.BooleanResult;
import com.selvito.kaola.bean.LoginResult;
import com.selvito.kaola.bean.VerityCodeResult;

public interface LoginView extends IView {
    void showVerityCode(VerityCodeResult result);

    void showLogin(LoginResult result);

    void showCheckResult(BooleanResult result);
}

/*
 * Holds the login repository it is given in a public, mutable field that callers read directly; it
 * adds no logic.
 */
package com.zalrelin.screen.jetpack.viewmodel;

import androidx.lifecycle.ViewModel;

import app.repository.LoginRepository;

public final class LoginViewModel extends ViewModel {

    public LoginRepository loginRepository;

    public LoginViewModel(LoginRepository loginRepository) {
        this.loginRepository = loginRepository;
    }

}

package com.zalrelin.screen.jetpack.viewmodel;

import androidx.lifecycle.ViewModel;

import app.repository.LoginRepository;

public final class LoginViewModel extends ViewModel {

    public LoginRepository loginService;

    public LoginViewModel(LoginRepository loginservice) {
        this.loginService = loginservice;
    }

}

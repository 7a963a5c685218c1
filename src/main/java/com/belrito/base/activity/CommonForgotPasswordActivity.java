package com.belrito.base.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The forgot-password screen the login screen opens.
 */
public class CommonForgotPasswordActivity extends AppCompatActivity {
}

package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.belrito.BelritoApplication;
import com.belrito.base.R;
import com.belrito.base.util.CommonUtils;
import com.shopify.buy3.b_2;
import com.shopify.graphql.support.Query;

import api.GraphResponseHandler;
import app.checkout.actions.LoginButtonClickListener;
import app.checkout.actions.LoginClickListener;
import app.checkout.actions.LoginResultCallback;
import app.checkout.actions.LoginViewRunnable;

/**
 * The login screen: signs a customer in with e-mail and password, or lets the user skip.
 */
public class CommonLoginActivity extends AppCompatActivity {
    public View loginButton;
    public EditText emailInput;
    public EditText passwordInput;
    public View skipButton;
    public View progressView;
    // the screen the login was opened for, announced with the LoginEvent
    public String loginTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_login);
        loginTarget = getIntent().getStringExtra("loginTarget");
        loginButton = findViewById(R.id.login_button);
        emailInput = findViewById(R.id.login_email);
        passwordInput = findViewById(R.id.login_password);
        skipButton = findViewById(R.id.login_skip);
        progressView = findViewById(R.id.login_progress);
        findViewById(R.id.login_forgot_password).setOnClickListener(new LoginButtonClickListener(this, 0));
        loginButton.setOnClickListener(new LoginButtonClickListener(this, 1));
        skipButton.setOnClickListener(new LoginClickListener(this, 0));
        findViewById(R.id.login_back).setOnClickListener(new LoginClickListener(this, 1));
    }

    // Signs in on the Storefront with the e-mail and password given, or the form's when null.
    public void login(String email, String password) {
        String mail = email != null ? email : emailInput.getText().toString();
        String secret = password != null ? password : passwordInput.getText().toString();
        runOnUiThread(new LoginViewRunnable(this, 0));
        b_2.g6_2 mutation = b_2.a(CommonUtils.getQueryDirectives(), query -> {
            query.b("customerAccessTokenCreate");
            query.a.append("(input:{email:");
            Query.appendQuotedString(query.a, mail);
            query.a.append(",password:");
            Query.appendQuotedString(query.a, secret);
            query.a.append("}){customerAccessToken{accessToken,expiresAt}}");
        });
        BelritoApplication.instance.getGraphClient().mutateGraph(mutation).enqueue(new GraphResponseHandler(mutation, new LoginResultCallback(this, 0), 4));
    }

    // Leaves the login screen for the one that opened it.
    public void proceed() {
        finish();
    }
}

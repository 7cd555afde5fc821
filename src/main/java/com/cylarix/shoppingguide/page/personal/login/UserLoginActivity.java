/*
 * Logs the user in with an account and a password. login checks both fields, sends them as a
 * user/login request, and on a status-0 answer stores the returned token through LoginUtil and
 * closes, returning to the screen that opened it; any other answer stays on screen with a message.
 */
package com.cylarix.shoppingguide.page.personal.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cylarix.shoppingguide.model.ApiData;
import com.cylarix.shoppingguide.net.ApiCall;
import com.cylarix.shoppingguide.net.ApiClientFactory;
import com.cylarix.shoppingguide.net.ApiParams;
import com.cylarix.shoppingguide.net.ApiResponse;
import com.cylarix.shoppingguide.util.common.LoginUtil;
import com.dataoke.shoppingguide.app1180556.R;

import rx.functions.Action1;

/**
 * The login screen: account and password; on success the token is kept and the screen closes.
 */
public class UserLoginActivity extends Activity {
    private EditText account;
    private EditText password;
    private TextView message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        account = findViewById(R.id.et_login_account);
        password = findViewById(R.id.et_login_password);
        message = findViewById(R.id.tv_login_message);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // The account is trimmed but the password is sent exactly as typed, since spaces may be
        // part of it.
        String name = account.getText().toString().trim();
        String secret = password.getText().toString();
        // Either field empty stops here with a message and sends nothing.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(secret)) {
            message.setText(R.string.login_empty);
            return;
        }
        ApiCall.answer(ApiClientFactory.create(ApiClientFactory.BASE_URL)
                .requestUser(ApiParams.build(this, "user/login", "account", name, "password", secret)),
                new Action1<ApiResponse<ApiData.User>>() {
                    @Override
                    public void call(ApiResponse<ApiData.User> response) {
                        // A null response is shown as a network error, while a server refusal
                        // shows the server's own message.
                        if (response == null) {
                            message.setText(R.string.net_error);
                        } else if (response.getStatus() == 0) {
                            // The token is saved before finish(), so the screen returning to view
                            // already finds the user logged in.
                            LoginUtil.saveToken(UserLoginActivity.this, response.getData().token);
                            finish();
                        } else {
                            message.setText(response.getMsg());
                        }
                    }
                });
    }
}

/*
 * Click handler for links on the login screen that starts another screen from the login activity.
 * Index 0 opens registration; any other index opens password recovery.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import net.selbeto.tpsapplication1.ForgetPasswordActivity;
import net.selbeto.tpsapplication1.LoginActivity;
import net.selbeto.tpsapplication1.RegisterActivity;

    public final class LoginNavigationListener implements View.OnClickListener {
        public final int index;
        public final LoginActivity activity;

        public LoginNavigationListener(LoginActivity loginActivity, int index) {
            this.index = index;
            this.activity = loginActivity;
        }

        public void onClick(View view) {
            // Only 0 is matched, so indexes such as 1 or -5 both reach the default branch.
            switch (index) {
                case 0:
                    activity.startActivity(new Intent(activity, RegisterActivity.class));
                    break;
                default:
                    activity.startActivity(new Intent(activity, ForgetPasswordActivity.class));
                    break;
            }
        }
    }

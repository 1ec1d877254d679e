/*
 * Handles signing in. It wires up the login form, checks the entered name and password, and runs
 * LoginTask to call UserProfile.login off the UI thread. On success the profile is stored in the
 * application controller, the device may be subscribed for push messages, and either a
 * favourites-sync dialog or the landing screen follows; failures surface through showError.
 * Registration and lost-login links appear only when the app configuration provides them. A
 * RemoteMessage passed in the launching intent under "appcallresponse" is logged, and its message
 * is shown once onCreate has bound the views.
 */
package com.telbeza.myprofile;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import usermessage.ui.PushMessage.DeviceSubscriptionTask;
import com.telbeza.common.CommonUtils;
import com.telbeza.common.RemoteMessage;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.ParentActivity;
import com.telbeza.sportapp.WebviewFragment;
import com.telbeza.tournament.TournamentItemFilter;

/**
 * Asynchronous activity responsible for user login
 *
 */
public class LoginActivity extends ParentActivity implements TournamentItemFilter {

	EditText usernameField;
	EditText passwordField;
	Button loginButton;
	/**
	 * Set to this in onCreate; dialogs and LoginTask use it as their context, so it is null until
	 * onCreate has run.
	 */
	LoginActivity activity;
	private TextView registerView;
	private TextView skipView;
    private TextView lostLoginView;
    /**
     * Closed by accepts whenever it is non-null.
     */
    WebviewFragment sessionHolder;

	/**
	 * Logs which function the response names and, if it carries a message, shows that message in
	 * an OK dialog whose button goes to LoginErrorDismissListener; a null response is only logged.
	 */
	private void showAppCallResponse(RemoteMessage response)
	{
		if(response!=null)
        {
            // The constant is compared first, so a null functionName safely falls through to the
            // generic log line.
            if ("vmCreateAccount_Save".equals(response.functionName)) {
				Log.e("handleAppCallResponse", "vmCreateAccount_Save");
			}
			else if ("btnCancel_Click".equals(response.functionName)) {
				Log.e("handleAppCallResponse", "CreateAccount Canceled");
			}
			else {
				Log.e("handleAppCallResponse", "Clicked function:"+response.functionName);
			}

			// A null or empty message means no dialog is shown at all.
			if (!TextUtils.isEmpty(response.message)) {
				android.support.v7.app.AlertDialog.Builder customDialog = new android.support.v7.app.AlertDialog.Builder(activity);
				customDialog.setCancelable(true);
				customDialog.setTitle("");
				customDialog.setMessage(response.message);
				customDialog.setNeutralButton(activity.getString(StringIds.ok), new LoginErrorDismissListener(this));
				customDialog.show();

			}
		}
        else
        {
			Log.e("handleAppCallResponse", "received invalid response");
		}
	}

	/**
	 * Shows the response's message as an error, closes sessionHolder if present and always returns
	 * false, so no response is ever reported as accepted.
	 */
	@Override
	public boolean accepts(final RemoteMessage response)
	{
		if(response!=null) {
			showError(response.message);
		}

        if(sessionHolder!=null) {
			sessionHolder.dismiss();
        }
		return false;
	}

	/**
	 * Bound as a click handler taking the clicked view, which is not used; it checks the input and
	 * only then starts LoginTask.
	 */
	public void loginSubmit(View v){
		// close keyboard
		InputMethodManager imm = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
		// The keyboard is hidden through both fields' window tokens, so it closes whichever field
		// had focus.
		imm.hideSoftInputFromWindow(usernameField.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(passwordField.getWindowToken(), 0);

		String uname=usernameField.getText().toString();
		String psw=passwordField.getText().toString();

		// All spaces are stripped from the name, so "jo smith" becomes "josmith"; the password is
		// sent unchanged.
		uname = uname.replace(" ","");

		// sanity check empty fields
		if( TextUtils.isEmpty(uname) || TextUtils.isEmpty(psw.replace(" ", "")) ){
			// A password made only of spaces counts as empty here, though a password with real
			// characters keeps its spaces when sent.
			showError(activity.getString(StringIds.loginnameandpasswordempty));
			return;
		}

		// login asynchronously
		new LoginTask().execute(uname,psw);
	}


	/**
	 * Looks views up right after super.onCreate, so they come from whatever the parent set up;
	 * each control gets a listener that keeps a reference back to this activity.
	 */
	@Override
    protected void onCreate(Bundle b){
        super.onCreate(b);
        // Assigned first because the listeners and the response dialog at the end of this method
        // rely on activity.
        activity = this;
        if (toolbar!=null)
        	toolbar.setLogo(null);
        usernameField = (EditText) findViewById(ViewIds.loginname);
        usernameField.setOnFocusChangeListener(new LoginNameFocusListener(this));
        loginButton = (Button) findViewById(ViewIds.loginbutton);
        loginButton.setOnClickListener(new LoginButtonClickListener(this));
        lostLoginView = (TextView) findViewById(ViewIds.txtLostLogin);
        // The lost-login link is shown and clickable only when a link is configured; otherwise it
        // is removed from the layout and its listener cleared.
        if(!TextUtils.isEmpty(ApplicationController.getAppConfig().getLostLoginLink())) {
            lostLoginView.setVisibility(View.VISIBLE);
            lostLoginView.setOnClickListener(new LinkClickListener(this));
        }
        else
        {
            lostLoginView.setVisibility(View.GONE);
            lostLoginView.setOnClickListener(null);
        }

        passwordField = (EditText) findViewById(ViewIds.password);
        passwordField.setTransformationMethod(new PasswordTransformationMethod());
        passwordField.setOnEditorActionListener(new LoginEditorActionListener(this));
        passwordField.setOnFocusChangeListener(new PasswordFocusListener(this));
        registerView = (TextView)findViewById(ViewIds.register);
        // Without a registration link the register view is made INVISIBLE, so it still takes
        // space, unlike the lost-login view, which is GONE.
        if (TextUtils.isEmpty(ApplicationController.getAppConfig().getRegistrationLink())) {
            registerView.setVisibility(View.INVISIBLE);
        }
        else {
            registerView.setClickable(true);
            registerView.setOnClickListener(new RegisterClickListener(this));
        }
        // The underline is applied whether or not the register view is visible.
        registerView.setPaintFlags(registerView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        skipView = (TextView)findViewById(ViewIds.skip);
        skipView.setOnClickListener(new SkipClickListener(this));

        // Resize mode shrinks the window above the soft keyboard so the form stays reachable while
        // typing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // show the response passed by the caller
        Bundle bundle=getIntent().getExtras();
        // Extras are optional; if the key is absent, getSerializable gives null and
        // showAppCallResponse only logs it.
        if(bundle!=null){
            RemoteMessage response = (RemoteMessage) bundle.getSerializable("appcallresponse");
            showAppCallResponse(response);
        }
    }

	@Override
	public void onResume(){
		super.onResume();
	}

	/**
	 * Takes the parent's drawer configuration, passes the login layout id to setLeftPadding and
	 * returns the same object.
	 */
	@Override
	protected TableConfig createDrawerBuilder(){
		TableConfig drawerBuilder = super.createDrawerBuilder();
		drawerBuilder.setLeftPadding(LayoutIds.activity_login);
		return drawerBuilder;
	}

	public void registerInAppClick(View v) {
	}

    /**
     * Asks for confirmation before leaving for the registration link. The link gets an http prefix
     * from CommonUtils.ensureHttpPrefix and must pass URLUtil.isValidUrl, or only a warning is
     * logged. OK goes to SignupRedirectListener and Cancel to LoginDismissListener.
     */
    public void confirmRegistration(){
		if (!TextUtils.isEmpty(ApplicationController.getAppConfig().getRegistrationLink())) {
			Uri webpage = Uri.parse(CommonUtils.ensureHttpPrefix(ApplicationController.getAppConfig().getRegistrationLink()));
			if (URLUtil.isValidUrl(webpage.toString())) {
				android.support.v7.app.AlertDialog.Builder customDialog = new android.support.v7.app.AlertDialog.Builder(activity);
				customDialog.setCancelable(true);
				customDialog.setTitle("");
				customDialog.setMessage(activity.getString(StringIds.signupRedirectConfirm));
				customDialog.setNeutralButton(activity.getString(StringIds.ok), new SignupRedirectListener(this));
				customDialog.setNegativeButton(activity.getString(StringIds.cancel), new LoginDismissListener(this));
				customDialog.show();
			} else {
				Log.w("LoginActivity", "Invalid registration link");
			}
		}
	}


	/**
	 * Offers OK, Never and Not now for syncing favourites, handled by LoginThreadStartListener,
	 * LoginPermissionListener and LoginRetryListener.
	 */
	public static class SyncFavouritesDialog extends android.support.v4.app.DialogFragment {
		LoginActivity loginActivity;

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState){
			// The cast means this dialog works only when hosted by LoginActivity; any other host
			// throws ClassCastException.
			loginActivity = (LoginActivity) getActivity();
			android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());

			builder.setMessage(StringIds.syncfavourites);

			builder.setPositiveButton(StringIds.ok,new LoginThreadStartListener(this));
			builder.setNeutralButton(StringIds.never, new LoginPermissionListener(this));
			builder.setNegativeButton(StringIds.notnow, new LoginRetryListener(this));

			return builder.create();
		}
	}

	/**
	 * This asynctask allows us to check the settings on a background thread so we do not block the UI
	 */
	private class LoginTask extends AsyncTask<String, Void, UserProfile>{

		// called on UI thread
		@Override
		protected void onPreExecute(){
			// The spinner stays up until onPostExecute hides it.
			showSpinner();
		}

		// called in background thread
		@Override
		protected UserProfile doInBackground(String... params){

			// Parameters arrive in the order loginSubmit passes them: name, then password.
			String loginName = params[0];
			String password = params[1];

			// just in case sanitize the string again
			if(!TextUtils.isEmpty(loginName))
				loginName = loginName.replace(" ", "");
			// A null result is treated by onPostExecute as a connection problem.
			return UserProfile.login(loginName,password);
		}

		// called back on UI thread
		@Override
		protected void onPostExecute(UserProfile aProfile){
			hideSpinner();
			// check empty result profile
			if(aProfile == null){
				// A null profile is reported as missing internet, not as wrong credentials.
				showError(activity.getString(StringIds.nointernet));
				return;
			}

			// store login user
			applicationController.setLoginUser(aProfile);
            // The profile is stored even when it is not authenticated; only an authenticated user
            // moves on to push subscription and the next screen.
            if(applicationController.getLoginUser()!= null && applicationController.getLoginUser().getAuthenticated()){
				// subscribe the device
				if(ApplicationController.getAppConfig().isGcmEnabled()) {
					// The subscription runs in its own task, and its outcome is not awaited before
					// moving on.
					DeviceSubscriptionTask dst = new DeviceSubscriptionTask();
					dst.execute();
				}
                // Users needing a favourites sync get the dialog first; everyone else goes
                // straight to the landing screen.
                if(applicationController.getLoginUser()!= null && applicationController.getLoginUser().needsFavouriteSync()){
                    // sync
                    SyncFavouritesDialog syncDialog = new SyncFavouritesDialog();
                    // show result
                    syncDialog.show(getSupportFragmentManager(), "FavSyncOnLogin");
                } else {
                    // open landing screen
                    applicationController.openLanding(activity);
                }
            } else {
                // Reached when a profile came back but was not authenticated.
                showError(activity.getString(StringIds.loginfailed));
            }
		}
	}
}

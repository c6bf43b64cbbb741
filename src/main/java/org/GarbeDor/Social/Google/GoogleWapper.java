/*
 * Wraps Google Play Games sign-in and leaderboards for the Cocos2dx activity, and reports each
 * outcome to JavaScript by calling a function on the socialSdk object. The static entry points
 * (isLogin, login, logout, getRank, updateRank) all go through sInstance, so an instance must be
 * constructed first. onCreate must run before any sign-in call because it builds
 * mGoogleSignInClient. Sign-in arrives either from the silent attempt made on each onResume or
 * from the chooser, whose result comes back through onActivityResult; both paths end in
 * onConnected, which creates the leaderboard client. Failures and sign-out end in onDisconnected,
 * which clears that client, so leaderboard calls need both a cached account and a non-null client.
 */
package org.GarbeDor.Social.Google;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.typmst.fyxgame.R;

import java.util.ArrayList;

import org.GarbeDor.GarbeDorTools;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * google游戏管理接口
 */
public class GoogleWapper {
    /**
     * Request code for the leaderboard screen; onActivityResult only handles RC_SIGN_IN, so
     * results under this code are ignored.
     */
    private static final int RC_UNUSED = 5001;
    /**
     * Request code for the account chooser; it must match the check in onActivityResult.
     */
    private static final int RC_SIGN_IN = 9001;

    private static final String TAG = "GoogleWapper";
    /**
     * Overwritten by every constructor call, so the static methods act on the most recently built
     * instance and throw NullPointerException if none has been built.
     */
    private static GoogleWapper sInstance;
    private Cocos2dxActivity mActivity;

    private GoogleSignInClient mGoogleSignInClient;
    private LeaderboardsClient mLeaderboardsClient;

    /**
     * Seeded in onCreate from the cached account and replaced in onConnected; onDisconnected does
     * not clear it.
     */
    private GoogleSignInAccount mSignedInAccount = null;
    public GoogleWapper(Cocos2dxActivity context) {
        mActivity = context;
        sInstance = this;
    }

    public void onPause() {

    }

    public void onCreate(Bundle bundle) {
        // Requests the default games sign-in plus the Drive app-folder scope; silentSignIn,
        // signOut and getSignInIntent all dereference this client.
        mGoogleSignInClient = GoogleSignIn.getClient(this.mActivity,
                new GoogleSignInOptions
                        .Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                        .requestScopes(Drive.SCOPE_APPFOLDER) // 存档功能
                        .build());

        // 获取上次登录的用户账户
        mSignedInAccount = GoogleSignIn.getLastSignedInAccount(this.mActivity);
    }

    public void onResume() {
        signInSilently();
    }

    public void onDestroy() {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Other codes, including RC_UNUSED from getRank, pass through without effect.
        if(requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);

            try {
                // getResult(ApiException.class) rethrows the sign-in failure as the checked
                // ApiException, so every failed chooser result ends up in the catch block.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                onConnected(account);
            } catch (ApiException apiException) {
                // JavaScript hears loginFailed before the toast; if the exception carries no
                // message, the signin_other_error resource text is shown instead.
                loginFailed();

                String message = apiException.getMessage();
                if (message == null || message.isEmpty()) {
                    message = this.mActivity.getString(R.string.signin_other_error);
                }
                onDisconnected();

                Toast toastTip = Toast.makeText(this.mActivity,"失败" + message, Toast.LENGTH_LONG);
                toastTip.show();
            }
        }
    }

    /**
     * 尝试无感登录
     */
    public void signInSilently() {
        Log.d(TAG, "signInSilently()");

        // Passing the activity scopes the listener to it, so the Tasks library drops the listener
        // when the activity stops.
        mGoogleSignInClient.silentSignIn().addOnCompleteListener(this.mActivity,
                new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "signInSilently(): success");
                            // Success goes through onConnected, so JavaScript receives
                            // loginSuccuss on every resume that signs in silently, not only on the
                            // first.
                            onConnected(task.getResult());
                        } else {
                            Log.d(TAG, "signInSilently(): failure", task.getException());
                            // A silent failure only clears the leaderboard client and sends
                            // nothing to JavaScript.
                            onDisconnected();
                        }
                    }
                });
    }


    /**
     * 退出登录
     */
    public void signOut() {
        Log.d(TAG, "signOut()");

        mGoogleSignInClient.signOut().addOnCompleteListener(this.mActivity,
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "signOut(): success");
                        } else {
                            handleException(task.getException(), "signOut() failed!");
                        }

                        // Runs whether or not sign-out succeeded, so the leaderboard client is
                        // cleared in both cases; JavaScript is not notified.
                        onDisconnected();
                    }
                });
    }

    /**
     * 打开登录用户选择面板
     */
    public void startSignInIntent() {
        Intent intent = mGoogleSignInClient.getSignInIntent();
        // The result reaches this class only if the activity forwards onActivityResult, which
        // SocialWapper does.
        this.mActivity.startActivityForResult(intent, RC_SIGN_IN);
    }

    /**
     * 用户成功登录到Google Play游戏服务后调用, 初始化排行榜客户端。
     *
     * @param googleSignInAccount 已登录的Google用户帐户
     */
    private void onConnected(GoogleSignInAccount googleSignInAccount) {
        Log.d(TAG, "onConnected(): connected to Google APIs");
        // Compares references, not account identity: a new account object for the same user still
        // counts as a change and triggers onAccountChanged.
        if (mSignedInAccount != googleSignInAccount) {
            mSignedInAccount = googleSignInAccount;

            onAccountChanged(mSignedInAccount);
        }

        // Rebuilt on every connection, even when the account is unchanged.
        mLeaderboardsClient = Games.getLeaderboardsClient(this.mActivity, googleSignInAccount);

        loginSuccuss(this.mSignedInAccount);
    }


    /**
     * 当检测到帐户不同时调用。
     *
     * @param googleSignInAccount 已登录的Google用户帐户
     */
    private void onAccountChanged(GoogleSignInAccount googleSignInAccount) {
        // Only logs; no game state is loaded here.
        Log.i(TAG,"Sign-in successful! Loading game state from cloud.");
    }

    /**
     * 登录失败或登出后调用, 将客户端设置为未登录状态。
     */
    private void onDisconnected() {
        Log.d(TAG, "onDisconnected()");
        mLeaderboardsClient = null;
    }

    /**
     * 统一的错误处理方法，用于提供更好的错误信息
     *
     * @param exception 异常
     * @param details 错误说明
     */
    private  void handleException(Exception exception, String details) {
        // Stays 0 for exceptions that are not ApiException, so none of the status branches below
        // can match.
        int status = 0;

        if (exception instanceof ApiException) {
            ApiException apiException = (ApiException) exception;
            status = apiException.getStatusCode();
        }

        // The status_exception_error format string receives the details text, the status code and
        // the exception.
        String errorString = mActivity.getString(R.string.status_exception_error, details, status, exception);
        Toast toastTip = Toast.makeText(mActivity,"失败" + errorString, Toast.LENGTH_LONG);
        toastTip.show();
        // 存档相关的状态码
        if (status == 26570) {
            Log.i(TAG,"Error: Snapshot not found");
            Toast.makeText(mActivity.getBaseContext(), "Error: Snapshot not found",
                    Toast.LENGTH_SHORT).show();
        } else if (status == 26572) {
            Log.i(TAG,"Error: Snapshot contents unavailable");
            Toast.makeText(mActivity.getBaseContext(), "Error: Snapshot contents unavailable",
                    Toast.LENGTH_SHORT).show();
        } else if (status == 26575) {
            Log.i(TAG,"Error: Snapshot folder unavailable");
            Toast.makeText(mActivity.getBaseContext(), "Error: Snapshot folder unavailable.",
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 判断当前是否已登录
     */
    private boolean isSignedIn() {
        // Reads the account cached by GoogleSignIn rather than mSignedInAccount, which is why the
        // leaderboard methods also check mLeaderboardsClient.
        return GoogleSignIn.getLastSignedInAccount(this.mActivity) != null;
    }

    private void loginSuccuss(GoogleSignInAccount googleSignInAccount){
        callSocialSdk("loginSuccuss");
    }

    private void loginFailed(){
        callSocialSdk("loginFailed");
    }

    private void callSocialSdk(final String funcName){
        // Posts to the UI thread. For example, "loginFailed" becomes the JavaScript function
        // socialSdk.loginFailed, called with an empty argument list. Exceptions are printed and
        // swallowed.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ArrayList<String> params = new ArrayList<>();
                    GarbeDorTools.runJavaScriptFunc("meituSdk.socialSdk." + funcName, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public static boolean isLogin(){
        return sInstance.isSignedIn();
    }

    /**
     * 登录接口, 未登录时打开登录面板, 已登录时直接通知登录成功
     */
    public static void login() {
        // When not signed in, this only opens the chooser and the outcome arrives later through
        // onActivityResult; when signed in, success is reported at once without contacting the
        // service.
        if(!sInstance.isSignedIn() ){
            sInstance.startSignInIntent();
        }else {
            sInstance.loginSuccuss(GoogleSignIn.getLastSignedInAccount(sInstance.mActivity));
        }
    }

    /**
     * 只登出第三方不会退出游戏
     */
    public static void logout() {
        sInstance.signOut();
    }


    /**
     * 打开排行榜界面
     *
     */
    public static void getRank(String groupId) {
        // Opens the screen listing all leaderboards. Success is reported as soon as that screen is
        // launched, not when the player closes it.
        if(sInstance.isSignedIn() && sInstance.mLeaderboardsClient != null){
            sInstance.mLeaderboardsClient.getAllLeaderboardsIntent().addOnSuccessListener(new OnSuccessListener<Intent>() {
                @Override
                public void onSuccess(Intent intent) {
                    sInstance.mActivity.startActivityForResult(intent, RC_UNUSED);
                    sInstance.getRankSuccuss();
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    sInstance.getRankFailed();
                    // Reports getRankFailed first, then shows a toast built from the
                    // leaderboards_exception text.
                    sInstance.handleException(e, sInstance.mActivity.getString(R.string.leaderboards_exception));
                }
            });
        }else {
            sInstance.getRankFailed();
        }
    }


    /**
     * 更新排行榜
     *
     * @param groupId 排行榜编号
     * @param rank 分数
     */
    public static boolean updateRank(String groupId, Integer rank) {
        if(sInstance.isSignedIn() && sInstance.mLeaderboardsClient != null){
            // The submission task is not awaited, so true only means the score was handed to the
            // client, not that it was accepted. A null rank throws NullPointerException on
            // unboxing.
            sInstance.mLeaderboardsClient.submitScore(groupId, rank);
            return true;
        }else {
            // Starts a silent sign-in so that a later call can succeed; this score itself is not
            // resubmitted.
            sInstance.signInSilently();
            return false;
        }
    }

    private void getRankSuccuss(){
        callSocialSdk("getRankSuccuss");
    }
    
    private void getRankFailed(){
        callSocialSdk("getRankFailed");
    }

}

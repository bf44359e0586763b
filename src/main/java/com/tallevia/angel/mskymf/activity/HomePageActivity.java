/*
 * Home screen. It shows a full-screen layout with a cloud animation and a TurntableView added to a
 * container. The options menu's login-related items follow whether UserService reports a logged-in
 * user. Both the back key and the exit item open a confirmation dialog. The turntable is created
 * on the first onResume, resumed on later ones, paused in onPause and released in onDestroy. The
 * animation starts whenever the window gains focus and is dropped when it loses focus.
 */
package com.tallevia.angel.mskymf.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tallevia.angel.mskymf.account.UserService;
import com.tallevia.angel.mskymf.activity.accountmanager.AccountManagerWebActivity;
import com.tallevia.angel.mskymf.activity.accountmanager.AutoB2CLoginActivity;
import com.tallevia.angel.mskymf.activity.accountmanager.B2CLoginActivity;
import com.tallevia.angel.mskymf.activity.feedback.FeedbackWebActivity;
import com.tallevia.angel.mskymf.activity.secretary.SecretaryActivity;
import com.tallevia.angel.mskymf.util.TurntableView;

public class HomePageActivity extends MskyComActivity{
	
	private LinearLayout container;
	
	private TurntableView userPanel;
	
	private ImageView animationView;
	
	private AnimationDrawable cloudAnimation;
	
	/**
	 * Recomputed in onPrepareOptionsMenu; onResume sets it to true before it is checked, so the
	 * panel is built on every first resume.
	 */
	private boolean loggedIn = false;
	
	/**
	 * Both dialog listeners receive this activity and decide what each choice does.
	 */
	private void showExitDialog() {
		new AlertDialog.Builder( this ).setTitle( "系统提示" )
		.setMessage( "您是否退出系统?" )
		.setPositiveButton( "是" , new HomePageExitDialogListener( this ) )
		.setNegativeButton( "否" , new HomePageCancelDialogListener( this ) ).show();
	}
	
	
	@Override
	public void onCreate( final Bundle savedInstanceState ){
		super.onCreate( savedInstanceState );
		// Must come before setContentView; Android rejects a window feature request once content
		// has been added.
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		setContentView( R.layout.homepage );
		
		animationView = (ImageView)findViewById( R.id.animationImageView );
		container = (LinearLayout)findViewById( R.id.homepageLinearLayout );
	}
	
	@Override
	public boolean onCreateOptionsMenu( final Menu menu ) {
		// Item ids 1 to 8 are matched in onOptionsItemSelected and in onPrepareOptionsMenu's
		// findItem calls, so renumbering must change all three places.
		menu.add( 0 , 1 , 0 , "登出" );
		menu.add( 0 , 2 , 0 , "登录" );
		menu.add( 0 , 3 , 0 , "切换用户" );
		menu.add( 0 , 4 , 0 , "反馈" );
		menu.add( 0 , 5 , 0 , "账户管理" );
		menu.add( 0 , 6 , 0 , "航旅秘书");
		menu.add( 0 , 7 , 0 ,"联系我们" );
		menu.add( 0 , 8 , 0 , "退出" );
		
		return super.onCreateOptionsMenu( menu );
	}
	
	@Override
	protected void onDestroy(){
		// The panel is released and nulled here so its resources do not outlive the activity.
		container.removeAllViews();
		
		if( userPanel != null ) {
			userPanel.release();
			userPanel = null;
		}
		
		System.gc();
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown( final int keyCode, final KeyEvent event ) {
		
		// Returning true consumes the back key, so the activity only finishes through the dialog.
		if( keyCode == KeyEvent.KEYCODE_BACK ) {
			showExitDialog();
			return true;
		}
		return super.onKeyDown( keyCode, event );
	}
	
	@Override
	public boolean onOptionsItemSelected( final MenuItem item ) {
		// A single Intent is reused. Id 1 logs out directly, id 8 opens the exit dialog, and every
		// other id starts a screen.
		Intent intent = new Intent();
		switch( item.getItemId() ) {
		case 1:
			UserService service = new UserService( this );
			service.logout();
			Toast.makeText( this , "账号已退出" , Toast.LENGTH_SHORT ).show();
			break;
		case 2:
			intent.setClass( this , AutoB2CLoginActivity.class );
			startActivity(intent);
			break;
		case 3:
			intent.setClass( this , B2CLoginActivity.class );
			startActivity(intent);
			break;
		case 4:
			intent.setClass( this , FeedbackWebActivity.class );
			startActivity(intent);
			break;
		case 5:
			intent.setClass( this , AccountManagerWebActivity.class );
			startActivity(intent);
			break;
		case 7:
			intent.setClass( this , ContactUsActivity.class );
			startActivity(intent);
			break;
		case 6:
			intent.setClass( this , SecretaryActivity.class);
			startActivity(intent);
			break;
		case 8:
				showExitDialog();
				break;
		}
		return super.onOptionsItemSelected( item );
	}
	
	@Override
	protected void onPause() {
		// The panel is only paused if onResume has already built it.
		if( userPanel != null ) {
			userPanel.pause();
		}
		
		System.gc();
		super.onPause();
	}
	
	@Override
	public boolean onPrepareOptionsMenu( Menu menu ) {
		super.onPrepareOptionsMenu( menu );
		UserService us = new UserService( this );
		if( us.getLoggedInUser() == null ) {
			loggedIn = false;
		} else {
			loggedIn = true;
		}
		
		if( loggedIn ) {
	    	// Logout (1) and switch user (3) show only when someone is logged in; login (2) shows
	    	// only when no one is.
	    	menu.findItem( 1 ).setVisible( true );
	    	menu.findItem( 2 ).setVisible( false );
	    	menu.findItem( 3 ).setVisible(true);
	    } else {
	    	menu.findItem( 1 ).setVisible( false );
	    	menu.findItem( 2 ).setVisible( true );
	    	menu.findItem( 3 ).setVisible(false);
	    }
		return true;  //必须return true ,否则菜单不显示.
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		loggedIn = true;
		if( loggedIn ) {
			// The first resume creates the panel and adds it to the container; later resumes
			// restart the existing one.
			if( userPanel == null ) {
				userPanel = new TurntableView( this );
				container.addView( userPanel );
			} else {
				userPanel.resume();
			}
		}
	}
	
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if( hasFocus ) {
			// The background is set again on each focus gain because losing focus cleared it; the
			// animation-list resource yields an AnimationDrawable.
			animationView.setBackgroundResource( R.anim.cloudy );
			if( cloudAnimation == null ) {
				cloudAnimation = (AnimationDrawable)animationView.getBackground();
			}
			cloudAnimation.start();
		} else {
			// 视图消失后，释放动画资源文件，清理内存空间
			if ( cloudAnimation != null ) {
				cloudAnimation.stop();
				cloudAnimation = null;
			}
			animationView.setBackgroundDrawable( null );     //再次设置background，把动画真正设置为null
			System.gc();
		}
	}

}

/*
 * Runs the app's start screen: it goes full screen, calls Utils to load installed apps and fonts,
 * decodes the bundled JSON resource with ParserJSON, and counts launches in shared preferences. On
 * every seventh launch, while the stored rating flag is 2, a rating dialog comes first. Otherwise,
 * or when that dialog closes without the rate choice, an AsyncTask reloads fonts off the UI thread
 * and then calls validateForPrilevanBooksApp. That method either opens ActivityHome after a Timer
 * delay, passing the stored WIDGET_CHEIYUL_NO, or shows an install dialog whose dismissal finishes
 * the splash. The Timer and the install dialog live in fields so onDestroy and onPause can stop
 * them.
 */
package prilevan.droid.enulaganeedhi;

import prilevan.libtamil.Konstant;
import prilevan.libtamil.Utils;
import prilevan.libtamil.view.DialogInstallPrilevanBooks;
import prilevan.libtamil.view.DialogRate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("SimpleDateFormat")
public class ActivitySplashDummy extends Activity
{
    /**
     * Opened in onCreate on a fixed file name; the launching task reads it and both dialogs are
     * given it.
     */
    private SharedPreferences mPreferences =  null;
    /**
     * Single editor, used only for the launch counter.
     */
    private SharedPreferences.Editor mPrefEditor = null;
    
    /**
     * Null until the install dialog is created; onPause checks it before use.
     */
    private DialogInstallPrilevanBooks mDialogIAB = null;
    
    /**
     * Kept as a field so onDestroy can cancel the wait for home and end the timer's thread.
     */
    private Timer mTimer = null;
    
    
    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        
        /* Remove the title bar and Make application full screen */
        this.requestWindowFeature( Window.FEATURE_NO_TITLE );
        this.getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
        
        // Must follow requestWindowFeature above, because requesting a window feature after
        // content has been set throws an AndroidRuntimeException.
        setContentView( R.layout.activity_splash );
        
        mPreferences = getSharedPreferences( "prilevan_droid_enulaganeedhi_preferences", MODE_PRIVATE );
        mPrefEditor = mPreferences.edit();
        
        Utils.loadInstalledApps( this );
        Utils.loadFontFiles( getApplicationContext(), mPreferences );
        
        // load data from json
        try ( InputStream is = getResources().openRawResource( R.raw.ulaganeedhi ) )
        {
            // The whole resource is read with one call into a buffer sized by available(), decoded
            // as UTF-8 and given to ParserJSON.decode. An IOException is only logged, and startup
            // continues even if decode did not run.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read( buffer );
            
            String strJSON = new String( buffer, "UTF-8" );
            
            ParserJSON.decode( strJSON );
        }
        catch( IOException e )
        {
            e.printStackTrace();
        }
        
        // When RATE_THIS_APP was never stored it reads as 2, the only value that allows the rating
        // prompt.
        int nRateThisApp = mPreferences.getInt( "RATE_THIS_APP", 2 );
        int nLaunchCount = mPreferences.getInt( "LAUNCH_COUNT_FOR_RATING", 0 );
        
        // Incremented and committed before the test. The first launch therefore stores 1, and the
        // prompt shows on launches 7, 14, 21 and so on.
        nLaunchCount++;
        mPrefEditor.putInt( "LAUNCH_COUNT_FOR_RATING", nLaunchCount );
        mPrefEditor.commit();
        
        // Both must hold; once a value other than 2 is stored, the dialog is skipped on every
        // later launch.
        if ( ( 2 == nRateThisApp ) && ( ( nLaunchCount % 7 == 0 ) ) )
        {
            final DialogRate rateDialog = new DialogRate( this, mPreferences );
            rateDialog.displayDialog();
            
            // Set after displayDialog; when the dialog closes it decides whether the launch
            // continues.
            rateDialog.setOnDismissListener( new DialogInterface.OnDismissListener()
            {
                @Override
                public void onDismiss( DialogInterface dialog )
                {
                    // Selection 0 sends the user to the store and ends the splash without home;
                    // any other value runs the normal launch task.
                    switch( rateDialog.getUserSelection() )
                    {
                        default :
                        {
                            EnAppLaunchingTask enLauncher = new EnAppLaunchingTask();
                            enLauncher.execute();
                        }
                        break;
                        
                        case 0 : // Rate the app now
                        {
                            // The target store is fixed at build time
                            switch( 0 )
                            {
                                case 0 : // Google Play Store
                                {
                                    Intent intentAppOnGooglePlay = new Intent( Intent.ACTION_VIEW );
                                    intentAppOnGooglePlay.setData( Uri.parse( getString( R.string.app_link_on_google_play_store ) ) );
                                    startActivity( intentAppOnGooglePlay );
                                    
                                    // The launch task is never started on this path.
                                    ActivitySplashDummy.this.finish();
                                }
                                break;
                                
                                case 1 : // Amazon
                                {
                                    Intent intentAppOnAmazonAppstore = new Intent( Intent.ACTION_VIEW );
                                    intentAppOnAmazonAppstore.setData( Uri.parse( getString( R.string.app_link_on_amazon_appstore ) ) );
                                    startActivity( intentAppOnAmazonAppstore );
                                    
                                    ActivitySplashDummy.this.finish();
                                }
                                break;
                                
                                default :
                                {}
                                break;
                            }
                        }
                        break;
                    }
                }
            } );
        }
        else
        {
            // No rating prompt this time, so the launch task starts straight away.
            EnAppLaunchingTask enLauncher = new EnAppLaunchingTask();
            enLauncher.execute();
        }
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
        
        // Dismissing the install dialog fires its dismiss listener, which finishes the splash, so
        // pausing while it shows ends the splash.
        if ( mDialogIAB != null )
        {
            if ( mDialogIAB.isShowing() )
            {
                mDialogIAB.dismiss();
            }
        }
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        
        // Null when the install-dialog path was taken, because the timer exists only when the
        // books app is found.
        if ( mTimer != null )
        {
            mTimer.cancel();
        }
    }
    
    private void launchApplication()
    {
        // Reads WIDGET_CHEIYUL_NO from the same preferences file by name, getting 0 if it was
        // never stored, and passes it to ActivityHome as KEY_CHEIYUL_NO. Like the rest of this
        // method it runs on the Timer thread.
        int nCheiyulNo = getSharedPreferences( "prilevan_droid_enulaganeedhi_preferences", MODE_PRIVATE ).getInt( "WIDGET_CHEIYUL_NO", 0 );
        
        Intent intentCheiyul = new Intent( ActivitySplashDummy.this, ActivityHome.class );
        
        Bundle bundle = new Bundle();
        bundle.putInt( "KEY_CHEIYUL_NO", nCheiyulNo );
        
        intentCheiyul.putExtras( bundle );
        
        startActivity( intentCheiyul );
        
        // Finishing after starting home keeps the splash off the back stack.
        ActivitySplashDummy.this.finish();
    }
    
    private int validateApplication()
    {
        int nValidity = 2;
        
        try
        {
            SimpleDateFormat sdf = new SimpleDateFormat( "yyyy/MM/dd", Locale.CANADA );
            
            String strExpiryDate = "2023/07/15";
            Date dateExpiry = sdf.parse( strExpiryDate );
            
            String strCurrentDate = sdf.format( new Date() );
            Date dateCurrent = sdf.parse( strCurrentDate );
            
            if ( dateExpiry.before( dateCurrent ) )
            {
                nValidity = 1;
            }
            else
            {
                nValidity = 0;
            }
        }
        catch( ParseException pe )
        {}
        
        return nValidity;
    }
    
    public void showErrorDialog( String strMessage )
    {
        // Titled with the English app name; the message sits in a padded black TextView using
        // Utils.FONT_ENGLISH.
        AlertDialog.Builder dialogError = new AlertDialog.Builder( ActivitySplashDummy.this );
        dialogError.setTitle( R.string.app_name_english );
        
        TextView tvMessage = new TextView( ActivitySplashDummy.this );
        tvMessage.setPadding( 10, 10, 10, 10 );
        tvMessage.setTypeface( Utils.FONT_ENGLISH );
        tvMessage.setTextColor( Color.BLACK );
        tvMessage.setText( strMessage );
        
        dialogError.setView( tvMessage );
        
        // The target store is fixed at build time
        switch( 0 )
        {
            // With the constant 0 only this Google Play button is set; it dismisses the dialog,
            // finishes the splash and opens the store link.
            case 0 : // Google Play Store
            {
                dialogError.setPositiveButton( getString( R.string.google_play_store ), new DialogInterface.OnClickListener()
                {
                    public void onClick( DialogInterface dialog, int whichButton )
                    {
                        dialog.dismiss();
                        
                        ActivitySplashDummy.this.finish();
                        
                        String strURL = ActivitySplashDummy.this.getString( R.string.app_link_on_google_play_store );
                        
                        Intent intent = new Intent( Intent.ACTION_VIEW );
                        intent.setData( Uri.parse( strURL ) );
                        
                        startActivity( intent );
                    }
                } );
            }
            break;
            
            case 1 : // Amazon
            {
                dialogError.setPositiveButton( getString( R.string.amazon_appstore ), new DialogInterface.OnClickListener()
                {
                    public void onClick( DialogInterface dialog, int whichButton )
                    {
                        dialog.dismiss();
                        
                        ActivitySplashDummy.this.finish();
                        
                        String strURL = ActivitySplashDummy.this.getString( R.string.app_link_on_amazon_appstore );
                        
                        Intent intent = new Intent( Intent.ACTION_VIEW );
                        intent.setData( Uri.parse( strURL ) );
                        
                        startActivity( intent );
                    }
                } );
            }
            break;
            
            default :
            {}
            break;
        }
        
        // The store button is the only button set; show needs the UI thread, which onPostExecute
        // provides.
        dialogError.show();
    }
    
    /**
     * If the books app package is listed as installed, home opens after 2500 ms, unless the splash
     * is destroyed first. Otherwise the install dialog is shown, and dismissing it finishes the
     * splash without opening home.
     */
    private void validateForPrilevanBooksApp()
    {
        // A plain membership test on the shared package list; the literal must equal the books
        // app's package name.
        if ( Konstant.INSTALLED_APPS.contains( "prilevan.droid.andhamilnoolgal" ) ) // Prilevan Books App
        {
            TimerTask pTimerTask = new TimerTask()
            {
                @Override
                public void run()
                {
                    launchApplication();
                }
            };
            
            mTimer = new Timer();
            // A new Timer per call, whose own thread runs the task once after 2500 ms.
            mTimer.schedule( pTimerTask, 2500 );
        }
        else
        // Prilevan Books App
        {
            // Stored in the field so onPause can dismiss it.
            mDialogIAB = new DialogInstallPrilevanBooks( this, mPreferences );
            mDialogIAB.displayDialog();
            
            mDialogIAB.setOnDismissListener( new DialogInterface.OnDismissListener()
            {
                @Override
                public void onDismiss( DialogInterface dialog )
                {
                    // Also fires when onPause dismisses the dialog, not only when the user closes
                    // it.
                    ActivitySplashDummy.this.finish();
                }// onDismiss
            } ); // DismissListener
        } // Prilevan Books App
    } // validateForPrilevanBooksApp()
    
    /**
     * doInBackground reloads fonts on a worker thread, and onPostExecute continues on the UI
     * thread. That is why the dialogs and the books-app check are launched from onPostExecute.
     */
    private class EnAppLaunchingTask extends AsyncTask<Void, Void, Void>
    {
        /**
         * Starts at 2 and is assigned in doInBackground before onPostExecute reads it.
         */
        private int mnValidity = 2;
        
        EnAppLaunchingTask()
        {
        }
        
        @Override
        protected void onPreExecute()
        {}
        
        @Override
        protected Void doInBackground( Void... params )
        {
            mnValidity = 0;
            
            Utils.loadFontFiles( getApplicationContext(), mPreferences );
            return null;
        }
        
        @Override
        protected void onProgressUpdate( Void... params )
        {}
        
        @Override
        protected void onPostExecute( Void param )
        {
            // 0 continues to the books-app check; 1 and any other value show an error dialog with
            // the matching message.
            if ( 0 == mnValidity )
            {
                validateForPrilevanBooksApp();
            }
            else if ( 1 == mnValidity )
            {
                showErrorDialog( getString( R.string.msg_app_license_expired ) );
            }
            else
            {
                showErrorDialog( getString( R.string.msg_app_license_not_validated ) );
            }
        }
        
    }// Class EnAppLaunchingTask
    
} // Class ActivitySplashDummy

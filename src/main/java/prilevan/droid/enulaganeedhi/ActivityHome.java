/*
 * Shows a swipeable pager with one page per entry of DataStorage.CHEIYULGAL, plus buttons to
 * search, open favourites, pick from a list and share, and an options menu for settings, fixed
 * texts, contact, recommending, rating, donating and a developer store link. onCreate wires all of
 * this up and ends by jumping to a page taken from the launch intent's extras or from the saved
 * CURRENT_CHEIYUL_NO preference, which the pager listener rewrites as the user scrolls. Dialog
 * results come back through dismiss listeners into the static gotoCheiyul. Removing a favourite or
 * closing the preferences dialog restarts this activity. Billing callbacks set mBHasDonated, which
 * onPrepareOptionsMenu reads to show or hide the donation item.
 */
package prilevan.droid.enulaganeedhi;

import prilevan.amazon.inapp.purchasing.utils.EnPurchasingObserver;
import prilevan.libtamil.Utils;
import prilevan.libtamil.view.DialogAbout;
import prilevan.libtamil.view.DialogChooseFromSimpleList;
import prilevan.libtamil.view.DialogFav;
import prilevan.libtamil.view.DialogKV;
import prilevan.libtamil.view.DialogPreferences;
import prilevan.libtamil.view.DialogSearch;
import prilevan.libtamil.view.DialogShareOptions;
import prilevan.libtamil.view.DialogSingleTextView;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import com.amazon.inapp.purchasing.PurchasingManager;
import com.android.vending.billing.utils.IabHelper;
import com.android.vending.billing.utils.IabResult;
import com.android.vending.billing.utils.Inventory;
import com.android.vending.billing.utils.Purchase;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Droid app for "Enulaganeedhi"
 */
public class ActivityHome extends Activity {

	/**
	 * Static so that the static gotoCheiyul can reach it; it is only assigned in onCreate, so
	 * gotoCheiyul must not be called before an instance has built its view.
	 */
	private static ViewPager mViewPager;
	
	private static ImageButton mibSearch;
	private static ImageButton mibFavourites;
	private static ImageButton mibChoose;
	private static ImageButton mibShare;
	
	private PagerAdapter mPagerAdapter;
	private SharedPreferences mPreferences;
	/**
	 * A single editor is reused for every preference write in this class and is also handed to
	 * DialogFav; puts through it are saved only when commit() is called.
	 */
	private SharedPreferences.Editor mPrefEditor;

	// for IAB API
	private IabHelper mIabHelper;
	/**
	 * Built only in the Google Play branch of onCreate and passed to launchPurchaseFlow when the
	 * donation item is chosen.
	 */
	private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;
	/**
	 * Assigned after startSetup has been called; it is read when the setup callback queries the
	 * inventory.
	 */
	private IabHelper.QueryInventoryFinishedListener mInitialInventoryListener;
	
	/**
	 * Starts false on every new instance, including each self-restart; the inventory and purchase
	 * callbacks set it, and onPrepareOptionsMenu reads it.
	 */
	private boolean mBHasDonated = false;
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they would return null.
		setContentView(R.layout.activity_home);

		ActionBar currentActionBar = getActionBar();
		currentActionBar.setDisplayShowHomeEnabled(false);
		
		// on Android 4.0.x, show the English title instead of the Tamil one
		if(!Build.VERSION.RELEASE.startsWith("4.0"))
			currentActionBar.setTitle(getString(R.string.app_name_tamil));
		else
			currentActionBar.setTitle(getString(R.string.app_name_english));
		
		// action bar background colour
		ColorDrawable colorDrawable = new ColorDrawable();
		// The colour comes from resources, so it can be changed without touching this code.
		colorDrawable.setColor(getResources().getColor(R.color.actionbar_bg));
		currentActionBar.setBackgroundDrawable(colorDrawable);
		
		// Keys held here are CURRENT_CHEIYUL_NO and FAV_CHEIYUL_<index>, plus whatever
		// DialogPreferences writes.
		mPreferences = getSharedPreferences("prilevan_droid_enulaganeedhi_preferences", MODE_PRIVATE);		
		mPrefEditor = mPreferences.edit();

		// market: 0 = Google Play Store, 1 = Amazon Appstore
		switch(0) {
		
			default:	break;
			
			// With the selector fixed at 0, this branch is taken: it creates the billing helper
			// with the app's public key string and starts setup, which reports back through the
			// listener.
			case 0:											
			// for 'donation_to_enulaganeedhi'
				mIabHelper = new IabHelper(
					this, 
					"YOUR_GOOGLE_PLAY_LICENSE_KEY");
			
				mIabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
						
					// The owned-items inventory is queried only after setup succeeds; if setup
					// fails, mBHasDonated keeps its initial false.
					public void onIabSetupFinished(IabResult result) {
						if (result.isSuccess())
							mIabHelper.queryInventoryAsync(mInitialInventoryListener);
					}
				});
			
				//  callback for when the inventory query is finished
				mInitialInventoryListener =
					new IabHelper.QueryInventoryFinishedListener() {
						public void onQueryInventoryFinished(
							IabResult result, 
							Inventory inventory) {
							// Owning the donation product marks the user as a donor; a failed
							// query clears the flag, so the donation item stays visible.
							if (result.isSuccess())
								mBHasDonated = 
									inventory.hasPurchase("donation_to_enulaganeedhi");
							else
								mBHasDonated = false;
						}
					};
							
				mPurchaseFinishedListener = 
					new IabHelper.OnIabPurchaseFinishedListener() {
						public void onIabPurchaseFinished(
							IabResult result, 
							Purchase info) {
							// The && means info.getSku() is read only after a successful result.
							// Only a purchase of exactly the donation product shows the Tamil
							// thanks toast and sets the flag; any other outcome clears it.
							if (result.isSuccess() && 
								info.getSku().equals("donation_to_enulaganeedhi")) {
								Utils.showToastMsgInTamil(
									ActivityHome.this, 
									getString(R.string.msg_thanks_for_donation));
								mBHasDonated = true;
							} else
								mBHasDonated = false;
						}
					};
				break;
				
			// Amazon branch: registers an EnPurchasingObserver for this activity with argument 0,
			// which the purchase request in the donation menu relies on.
			case 1:
			// for 'donation_to_enulaganeedhi'
				PurchasingManager.registerObserver(
					new EnPurchasingObserver(this, 0));
				break;
		}		
		
		// Page index equals entry index, so every DataStorage list read by page position must line
		// up with CHEIYULGAL.
		mPagerAdapter = new EnFSPagerAdapterCheiyul(getFragmentManager());

		mViewPager = (ViewPager) findViewById(R.id.vp_cheiyul);
		mViewPager.setAdapter(mPagerAdapter);
		mViewPager.setOnPageChangeListener(
			new ViewPager.OnPageChangeListener()
			{
				public void onPageScrollStateChanged(int state) {}
				public void onPageSelected(int position) {}
				public void onPageScrolled(
					int position, 
					float positionOffset, 
					int positionOffsetPixels) {			        	
					// onPageScrolled fires many times per swipe, and each call commits. The
					// position passed is the first page in view, so a swipe from page 3 to 4
					// writes 3 until the pager settles on 4; the final value is what onCreate
					// restores on the next launch that has no extras.
					mPrefEditor.putInt("CURRENT_CHEIYUL_NO", position);
					mPrefEditor.commit();
				}
			}						
		);
				
		mibSearch = (ImageButton) findViewById(R.id.btn_cheiyul_search);
		mibSearch.setOnClickListener(
			new View.OnClickListener()
			{
				public void onClick(View v) {
					final DialogSearch dialogSearch = 
						new DialogSearch(ActivityHome.this);
					// CHEIYULGAL is passed in both argument positions, so the dialog searches and
					// shows the same list.
					dialogSearch.displayDialog(
						DataStorage.CHEIYULGAL, 
						DataStorage.CHEIYULGAL);
					dialogSearch.setOnDismissListener(
						new DialogInterface.OnDismissListener()
						{
							public void onDismiss(DialogInterface dialog) {
								// Only a search that was not cancelled moves the pager, to the
								// dialog's selection.
								if (!dialogSearch.isDialogCancelled())
									gotoCheiyul(dialogSearch.getUserSelection());
							}
						}
					);					
				}
			}
		);
		
		mibFavourites = (ImageButton) findViewById(R.id.btn_cheiyul_favourites);
		mibFavourites.setOnClickListener(
			new View.OnClickListener()
			{
				public void onClick(View v) {
					// These two lists are filled in step: entry k of alsFavourites is the text
					// whose page index is vecFavouriteIDs[k].
					final ArrayList<String> alsFavourites = 
						new ArrayList<String>();
					final Vector<Integer> vecFavouriteIDs = 
						new Vector<Integer>();
					// Each page i is a favourite when the boolean FAV_CHEIYUL_i is true. For
					// example, if only FAV_CHEIYUL_2 and FAV_CHEIYUL_5 are set, the lists become
					// [text 2, text 5] and [2, 5].
					for (int i = 0; i < DataStorage.CHEIYULGAL.size(); i++) {
						String strPrefKey = 
							"FAV_CHEIYUL_" + 
								i;
						boolean bIsFav = mPreferences.getBoolean(strPrefKey, false);
						if (bIsFav) {
							alsFavourites.add(DataStorage.CHEIYULGAL.get(i));
							vecFavouriteIDs.add(i);
						}
					}
					// With no favourites, a Tamil toast is shown and no dialog opens.
					if (alsFavourites.isEmpty())
						Utils.showToastMsgInTamil(
							getApplicationContext(), 
							getString(R.string.msg_fav_empty));
					else {
						final DialogFav dialogFavourites =
							new DialogFav(ActivityHome.this);
						// The editor is passed so the dialog can change favourite flags.
						dialogFavourites.displayDialog(
							alsFavourites, 
							vecFavouriteIDs,
							mPrefEditor);
						dialogFavourites.setOnDismissListener(
							new DialogInterface.OnDismissListener()
							{
								public void onDismiss(DialogInterface dialog) {
									if (!dialogFavourites.isDialogCancelled())
										gotoCheiyul(dialogFavourites.getUserSelection());
									
									// A removal restarts the activity so its state is rebuilt from
									// the changed preferences.
									if (dialogFavourites.isAnyFavRemoved()) {
										// Just REFRESH the Activity & go to the same ViewPager (Cheiyul) page
										Intent intentCheiyul = new Intent(
											ActivityHome.this, 
											ActivityHome.class);
										intentCheiyul.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										intentCheiyul.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
										Bundle bundle = new Bundle();
										// The current page travels in the extras, so the new
										// instance's onCreate reads it back and reopens the same
										// page.
										bundle.putInt("KEY_CHEIYUL_NO", mViewPager.getCurrentItem());
										intentCheiyul.putExtras(bundle);
										startActivity(intentCheiyul);
							            // finish() after startActivity removes this instance;
							            // together with CLEAR_TOP, only the fresh copy is left.
							            finish();
									}									
								}
							}
						);
					}					
				}
			}
		);
		
		mibChoose = (ImageButton) findViewById(R.id.btn_cheiyul_choose);
		mibChoose.setOnClickListener(
			new View.OnClickListener()
			{				
				public void onClick(View v) {
					final DialogChooseFromSimpleList dialogChoose = 
						new DialogChooseFromSimpleList(ActivityHome.this);
					// Same selection flow as search: a non-cancelled choice is handed to
					// gotoCheiyul.
					dialogChoose.displayDialog(
						DataStorage.CHEIYULGAL, 
						getString(R.string.cheiyulgal));
					dialogChoose.setOnDismissListener(
						new DialogInterface.OnDismissListener()
						{
							public void onDismiss(DialogInterface dialog) {
								if (!dialogChoose.isDialogCancelled())
									gotoCheiyul(dialogChoose.getUserSelection());
							}
						}
					);
				}
			}
		);
		
		mibShare = (ImageButton) findViewById(R.id.btn_cheiyul_share);
		mibShare.setOnClickListener(
			new View.OnClickListener()
			{
				public void onClick(View view) {
					final DialogShareOptions dialogShare = 
						new DialogShareOptions(ActivityHome.this);
					dialogShare.displayDialog();
					dialogShare.setOnDismissListener(
						new DialogInterface.OnDismissListener()
						{
							public void onDismiss(DialogInterface dialog) {
								// Selection 1 shares the current text and selection 0 shares the
								// app; any other value does nothing.
								if (!dialogShare.isDialogCancelled())
									switch(dialogShare.getUserSelection()) {
										// share the current cheiyul
										case 1:
											
											// Builds labelled blocks, each a label line, the
											// value, then a blank line, in the order book, author,
											// commentator, text, word commentary, prose
											// commentary; the last block has no trailing blank
											// line.
											String strMsg = "";
											strMsg += getString(R.string.nool) + ":\n";
											strMsg += DataStorage.BOOK_NAME + "\n\n";
											strMsg += getString(R.string.iyatriyavar) + ":\n";
											strMsg += DataStorage.BOOK_AUTHOR + "\n\n";
											strMsg += getString(R.string.uraiyaasiriyar) + ":\n";
											strMsg += DataStorage.EXPLANATION_AUTHOR + "\n\n";
											strMsg += getString(R.string.cheiyul) + ":\n";
											// PADHAVURAIGAL and POZHIPPURAIGAL are indexed by the
											// same page number, so they need at least as many
											// entries as CHEIYULGAL, since any page can be
											// current.
											strMsg += DataStorage.CHEIYULGAL.get(mViewPager.getCurrentItem()) + "\n\n";
											strMsg += getString(R.string.padhavurai) + ":\n";
											strMsg += DataStorage.PADHAVURAIGAL.get(mViewPager.getCurrentItem()) + "\n\n";
											strMsg += getString(R.string.pozhippurai) + ":\n";
											strMsg += DataStorage.POZHIPPURAIGAL.get(mViewPager.getCurrentItem());
											
											Utils.shareText(
												ActivityHome.this, 
												getString(R.string.share_subject_line), 
												strMsg, 
												getString(R.string.app_name_tamil), 
												getString(R.string.app_name_english));
											break;
											
										// share the app
										case 0:
											// Shares an image under the app's space-free name,
											// with the Tamil and English app names also passed.
											Utils.shareImage(
												ActivityHome.this, 
												ActivityHome.this, 
												getString(R.string.app_name_without_space), 
												getString(R.string.app_name_tamil), 
												getString(R.string.app_name_english));
											break;
									}
							}
						}
					);					
				}
			}
		);
		
		// An intent with any extras reopens the page in KEY_CHEIYUL_NO. Bundle.getInt returns 0
		// when that key is absent, so extras without it open page 0 rather than the saved page.
		Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            int nCheiyulNo = bundle.getInt("KEY_CHEIYUL_NO");
            gotoCheiyul(nCheiyulNo);
        } else // Intent bundle is null
            gotoCheiyul(mPreferences.getInt("CURRENT_CHEIYUL_NO", 0));
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present
		getMenuInflater().inflate(R.menu.menu_home, menu);
		// The menu is inflated first, so the super call sees the filled menu and its result
		// decides whether the menu is shown.
		return super.onCreateOptionsMenu(menu);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onPrepareOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// on Android 4.0.x, show English menu titles instead of Tamil ones
		if(Build.VERSION.RELEASE.startsWith("4.0")) {
			// The 4.0.x branch sets the English titles from resources and the other branch the
			// Tamil ones. Both branches hide the donation item once mBHasDonated is true. The
			// method runs before the menu is shown, so it reflects the flag's current value.
			menu.findItem(R.id.menu_viruppangal).
				setTitle(getString(R.string.menu_viruppangal_english));
			menu.findItem(R.id.menu_mugavurai).
				setTitle(getString(R.string.menu_mugavurai_english));
			menu.findItem(R.id.menu_kaappu).
				setTitle(getString(R.string.menu_kaappu_english));
			menu.findItem(R.id.menu_thagaval).
				setTitle(getString(R.string.menu_thagaval_english));
			menu.findItem(R.id.menu_thodarbu_kol).
				setTitle(getString(R.string.menu_thodarbu_kol_english));
			menu.findItem(R.id.menu_parindhurai).
				setTitle(getString(R.string.menu_parindhurai_english));
			menu.findItem(R.id.menu_madhippeedu).
				setTitle(getString(R.string.menu_madhippeedu_english));
			if(mBHasDonated)
				menu.findItem(R.id.menu_nankodai).setVisible(false);
			else {
				menu.findItem(R.id.menu_nankodai).setVisible(true);
				menu.findItem(R.id.menu_nankodai).
					setTitle(getString(R.string.menu_nankodai_english));
			}
			menu.findItem(R.id.menu_prilevan_apps).
				setTitle(getString(R.string.menu_prilevan_apps_english));
		}			
		else {
			menu.findItem(R.id.menu_viruppangal).
				setTitle(getString(R.string.menu_viruppangal));
			menu.findItem(R.id.menu_mugavurai).
				setTitle(getString(R.string.menu_mugavurai));
			menu.findItem(R.id.menu_kaappu).
				setTitle(getString(R.string.menu_kaappu));
			menu.findItem(R.id.menu_thagaval).
				setTitle(getString(R.string.menu_thagaval));
			menu.findItem(R.id.menu_thodarbu_kol).
				setTitle(getString(R.string.menu_thodarbu_kol));
			menu.findItem(R.id.menu_parindhurai).
				setTitle(getString(R.string.menu_parindhurai));
			menu.findItem(R.id.menu_madhippeedu).
				setTitle(getString(R.string.menu_madhippeedu));
			if(mBHasDonated)
				menu.findItem(R.id.menu_nankodai).setVisible(false);
			else {
				menu.findItem(R.id.menu_nankodai).setVisible(true);
				menu.findItem(R.id.menu_nankodai).
					setTitle(getString(R.string.menu_nankodai));
			}
			menu.findItem(R.id.menu_prilevan_apps).
				setTitle(getString(R.string.menu_prilevan_apps));			
		}
		// Returning true lets the menu be displayed.
		return true;
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		
		// விருப்பத்தெரிவுகள்
			case R.id.menu_viruppangal:
				// Closing the preferences dialog, whether by cancel or dismiss, restarts the
				// activity once so changed settings are applied on a fresh onCreate.
				DialogPreferences dialogPreferences =
					new DialogPreferences(
						this,
						mPreferences);
				dialogPreferences.displayDialog();
	            dialogPreferences.setOnCancelListener(
	            	new DialogInterface.OnCancelListener()
	            	{
	            		public void onCancel(DialogInterface dialog) {
							// Just REFRESH the LANDING page
							Intent intentHome = new Intent(
								ActivityHome.this, 
								ActivityHome.class);
							intentHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intentHome);
				            finish();
	            		}
	            	}
	            );
	            dialogPreferences.setOnDismissListener(
	            	new DialogInterface.OnDismissListener()
	            	{
	            		public void onDismiss(DialogInterface dialog) {
							// A cancel comes before this dismiss and has already restarted home.
							if (isFinishing()) return;
							// Just REFRESH the LANDING page
							Intent intentHome = new Intent(
								ActivityHome.this, 
								ActivityHome.class);
							intentHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intentHome);
				            finish();
	            		}
	            	}	            
	            );
				return true;
				
			case R.id.menu_mugavurai:
				// Shows the DataStorage.MUGAVURAI text under the menu item's Tamil title.
				DialogSingleTextView dialogMugavurai = 
					new DialogSingleTextView(this);
				dialogMugavurai.displayDialog(
					getString(R.string.menu_mugavurai),
					DataStorage.MUGAVURAI);
				return true;
				
			case R.id.menu_kaappu:
				// Both commentaries are set before displayDialog, which then shows the text under
				// the menu title.
				DialogKV dialogKV = 
					new DialogKV(this);
				dialogKV.setUrai1(
					getString(R.string.padhavurai), 
					DataStorage.KADAVUL_VAAZHTHTHU_PADHAVURAI);
				dialogKV.setUrai2(
					getString(R.string.pozhippurai), 
					DataStorage.KADAVUL_VAAZHTHTHU_POZHIPPURAI);
				dialogKV.displayDialog(
					getString(R.string.menu_kaappu), 
					DataStorage.KADAVUL_VAAZHTHTHU_CHEIYUL);				
				return true;
				
			case R.id.menu_thagaval:
				DialogAbout aboutDialog = 
					new DialogAbout(this);
				// The book details come from DataStorage, and the intro and acknowledgement text
				// from string resources.
				aboutDialog.displayDialog(
					DataStorage.BOOK_NAME, 
					DataStorage.BOOK_AUTHOR, 
					DataStorage.EXPLANATION_AUTHOR, 
					DataStorage.CONTRIBUTORS, 
					getString(R.string.about_intro), 
					getString(R.string.about_ack));
				return true;
				
			case R.id.menu_thodarbu_kol:
				// construct Uri String
				String uriText = "";
				// With the selector fixed at 0, the Google Play support address is used. The
				// result looks like "mailto:<address>?subject=<subject>"; ACTION_SENDTO with a
				// mailto URI limits the chooser to apps that handle email.
				switch(0) {
					default: break;
					case 0:	
						uriText = "mailto:" + getString(R.string.support_address_for_google_play_store); 
						break;
					case 1:
						uriText = "mailto:" + getString(R.string.support_address_for_amazon_appstore); 
						break;
				}
				uriText += "?subject=" + getString(R.string.contact_email_subject_tamil);				
				Uri uri = Uri.parse(uriText);				
				Intent contactIntent = new Intent(Intent.ACTION_SENDTO);
				contactIntent.setData(uri);		
				// The chooser title is English on 4.0.x and Tamil otherwise, matching the action
				// bar title.
				if(Build.VERSION.RELEASE.startsWith("4.0"))
					startActivity(
						Intent.createChooser(
							contactIntent, 
							getString(R.string.app_name_english)));
				else
					startActivity(
						Intent.createChooser(
							contactIntent, 
							getString(R.string.app_name_tamil)));
				return true;
			
			case R.id.menu_parindhurai:
				// A plain-text send intent whose body comes from
				// ProjectUtils.constructRecommendMsgTamil; any app that accepts text can receive
				// it.
				Intent recommendIntent = new Intent(Intent.ACTION_SEND);
				recommendIntent.setType("text/plain");
				recommendIntent.putExtra(
					Intent.EXTRA_SUBJECT, 
					getString(R.string.recommend_subject_tamil));
				recommendIntent.putExtra(
					Intent.EXTRA_TEXT, 
					ProjectUtils.constructRecommendMsgTamil(this));
				if(Build.VERSION.RELEASE.startsWith("4.0"))
					startActivity(
						Intent.createChooser(
							recommendIntent, 
							getString(R.string.app_name_english)));
				else
					startActivity(
						Intent.createChooser(
							recommendIntent, 
							getString(R.string.app_name_tamil)));
				return true;
			
			case R.id.menu_madhippeedu:
				// Opens the store page for this app; with the selector at 0, the Google Play link
				// is used.
				switch(0) {
					default:	break;
					
					case 0:
						// for Google Play Store
						String strAppOnGooglePlayURL = getString(R.string.app_link_on_google_play_store);
						Intent intentAppOnGooglePlay = new Intent(Intent.ACTION_VIEW);
						intentAppOnGooglePlay.setData(Uri.parse(strAppOnGooglePlayURL));
						startActivity(intentAppOnGooglePlay);
						break;
					
					case 1:
						// for Amazon Appstore
						String strAppOnAmazonAppsURL = getString(R.string.app_link_on_amazon_appstore);
						Intent intentAppOnAmazonAppstore = new Intent(Intent.ACTION_VIEW);
						intentAppOnAmazonAppstore.setData(Uri.parse(strAppOnAmazonAppsURL));
						startActivity(intentAppOnAmazonAppstore);
						break;
				}				
				return true;
				
			case R.id.menu_nankodai:
				switch(0) {
					default:	break;
					
					case 0:
						// for Google Play Store
						// Get the name of the first account on the device
						Account[] accounts = 
							((AccountManager) getSystemService(ACCOUNT_SERVICE)).getAccounts();
						// Uses the first account on the device, or an empty name when there is
						// none.
						String strAccountName = accounts.length > 0 ? accounts[0].name : "";
						// The identifier has the form "[account][model][release]"; with no account
						// it starts with "[]". It is passed to the purchase flow as its extra data
						// string.
						String strIdentifier = 
							"[" + 
							strAccountName + 
							"][" + 
							Build.MODEL + 
							"][" + 
							Build.VERSION.RELEASE + 
							"]";
						// Starts the purchase with request code 10001. The result goes to
						// mPurchaseFinishedListener; if the helper throws IllegalStateException,
						// the tap has no effect.
						try {
							mIabHelper.launchPurchaseFlow(
								this, 
								"donation_to_enulaganeedhi", 
								10001, 
								mPurchaseFinishedListener, 
								strIdentifier);
						} catch (IllegalStateException exception) {}
						break;
					
					case 1:
						// for Amazon Appstore
						PurchasingManager.initiatePurchaseRequest("donation_to_enulaganeedhi");
						break;
				}
				return true;
				
			case R.id.menu_prilevan_apps:
				// for PRILEVAN Apps
				switch(0) {
					default: break;
					
					case 0:
						// Opens the developer's store listing link taken from resources.
						String strDevOnGooglePlayURL = getString(R.string.dev_link_on_google_play_store);
						Intent intentDevOnGooglePlay = new Intent(Intent.ACTION_VIEW);
						intentDevOnGooglePlay.setData(Uri.parse(strDevOnGooglePlayURL));
						startActivity(intentDevOnGooglePlay);
						break;
						
					case 1:
						String strDevOnAmazonAppstoreURL = getString(R.string.dev_link_on_amazon_appstore);
						Intent intentDevOnAmazonAppstore = new Intent(Intent.ACTION_VIEW);
						intentDevOnAmazonAppstore.setData(Uri.parse(strDevOnAmazonAppstoreURL));
						startActivity(intentDevOnAmazonAppstore);
						break;
				}				
				return true;
				
			default:
				// Any other item is also reported as handled, so it does not reach the default
				// Activity handling.
				return true;
		}
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		// Only defers to the superclass; the pager page is restored in onCreate, not here.
		super.onResume();				
	}

	public static void gotoCheiyul(int nCheiyulNo) {
		// Scrolls to the page with animation; ViewPager keeps the index within 0 and count minus
		// 1.
		mViewPager.setCurrentItem(nCheiyulNo, true);
	}
	
	private class EnFSPagerAdapterCheiyul extends FragmentStatePagerAdapter {

		public EnFSPagerAdapterCheiyul(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Each page fragment is created on demand for its position; FragmentStatePagerAdapter
			// can destroy off-screen fragments and save their state.
			return FragmentHome.createFragment(position, ActivityHome.this);
		}

		@Override
		public int getCount() {
			// The page count follows the CHEIYULGAL list, which bounds every index used by
			// gotoCheiyul and the share text.
			return DataStorage.CHEIYULGAL.size();
		}
	}
}

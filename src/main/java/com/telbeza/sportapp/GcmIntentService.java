/*
 * Handles incoming push intents on a worker thread and turns ordinary push messages into
 * status-bar notifications. onHandleIntent reads the message type, logs send errors and
 * server-side deletions, and converts regular messages to a PushMessage for showNotification.
 * showNotification builds an inbox-style notification from the title and body, chooses by message
 * type where a tap leads, and posts it with the message type as notification id. The wake lock
 * taken by the receiver is released at the end of every handled intent.
 */
package com.telbeza.sportapp;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.text.TextUtils;
import android.util.Log;

import usermessage.ui.PushMessage;
import app.res.DrawableResources;
import com.telbeza.common.CommonUtils;
import com.telbeza.myprofile.MyMessagesActivity;
import com.telbeza.tournament.Tournament;
import com.telbeza.tournament.model.Draw;

public class GcmIntentService extends IntentService 
{

   private NotificationManager notificationManager;

   public GcmIntentService() 
   {
       super("GcmIntentService");
   }

   private void showNotification(PushMessage message) 
   {
	   // Stays null except for draw notifications, so all other notifications of one type share
	   // tag and id and replace each other.
	   String tag = null;
	   ApplicationController app = null;
	   try
	   {
		   app = ((ApplicationController)ApplicationController.getAppContext());
	   }
	   catch(Exception ex)
	   {
		   ex.printStackTrace();
	   }

	   // Nothing is shown when the application context cannot be obtained or nobody is logged in.
	   if(app == null || !app.hasLoginUser())
		   return;

	   int id = message.type;

	   notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
	   String[] lines = null;
	   try 
	   {
		   // Each body line becomes one inbox line; a body of "Set 1\nSet 2" gives two lines, and
		   // the last one, "Set 2", also becomes the summary and subtext.
		   lines = message.body.split("\\n");
	   } 
	   catch (Exception e1) 
	   {
		   // Without a body the notification is shown without lines
	   }
	   NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
	   mBuilder.setSmallIcon(DrawableResources.ic_notification);		   
	   mBuilder.setContentTitle(message.title);
	   mBuilder.setContentText(message.body);
	   mBuilder.setTicker(message.body);

	   NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
	   inboxStyle.setBigContentTitle(message.title);
	   if(lines != null)
	   {
		   for (int i=0; i < lines.length; i++) 
		   {
			   inboxStyle.addLine(lines[i]);
		   }

		   if(lines.length > 0)
		   {
			   inboxStyle.setSummaryText(lines[lines.length-1]);
			   mBuilder.setSubText(lines[lines.length-1]);
		   }
	   }
	   mBuilder.setStyle(inboxStyle);

	   PendingIntent contentIntent;
	   switch(message.type)
	   {

	   case 1:
	   case 2:
	   case 3:
	   case 4:
	   case 5:
		   // Types 1 to 5 open the messages screen; the request code is the type and
		   // FLAG_UPDATE_CURRENT replaces the extras, so a pending tap of the same type carries
		   // the newest message.
		   Intent viewIntent = new Intent(this, MyMessagesActivity.class);
		   viewIntent.putExtra("notification", message);
		   contentIntent = PendingIntent.getActivity(this,id,viewIntent,PendingIntent.FLAG_UPDATE_CURRENT);
		   break;
	   case 7:
		   // Type 7 opens a draw only when the first data id is a non-empty tournament code and
		   // the second parses to a draw id above zero; otherwise control falls through to
		   // default.
		   String tournamentCode = message.getDataId1();
		   if(!TextUtils.isEmpty(tournamentCode))
		   {
			   int drawId = CommonUtils.parseIntOrDefault(message.getDataId2(), 0);
			   if(drawId > 0)
			   {
				   tag = tournamentCode+"_"+drawId;
				   Tournament tournament = new Tournament();
				   tournament.setTournamentCode(tournamentCode);
				   tournament.setLeague(true);
				   tournament.setUserFavourite(false);
				   
				   Draw draw = new Draw();
				   draw.setDrawId(drawId);
				   draw.setTournament(tournament);
				   // Using the current time as request code keeps each draw PendingIntent distinct
				   // from ones created earlier.
				   int requestId = (int)System.currentTimeMillis();
				   Intent drawIntent = ApplicationController.createDrawIntent(this, tournament, draw);
				   drawIntent.putExtra("notification", message);
				   contentIntent = PendingIntent.getActivity(this,requestId,drawIntent, 0);
				   break;
			   }
		   }
		   // Without a usable draw the app itself is opened
	   default:
		   // Unknown types and draw messages without usable ids open the app's launcher activity.
		   PackageManager pm = this.getPackageManager();
		   String packageName = this.getPackageName();
		   Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
		   contentIntent = PendingIntent.getActivity(this, 0, launchIntent, 0);
	   }
	   
	   mBuilder.setContentIntent(contentIntent);

	   Notification n  = mBuilder.build();
	   
	   // By setting the defaults to include the default sound, we dont need to actually set
	   // the sound here!
	   n.defaults |= Notification.DEFAULT_SOUND;
	   n.flags |= Notification.FLAG_AUTO_CANCEL;

	   // Tag plus id decide replacement: a draw notification tagged "ABC_12" only replaces an
	   // earlier one for the same tournament and draw.
	   notificationManager.notify(tag, id, n); 
   }


   @Override
   protected void onHandleIntent(Intent intent) 
   {
       Bundle extras = intent.getExtras();

       String messageType = com.google.android.gms.gcm.GoogleCloudMessaging.getInstance(this).getMessageType(intent);
       if (!extras.isEmpty()) 
       {  
           if ("send_error".equals(messageType))
           {
        	   Log.e(GcmIntentService.class.getSimpleName(), "Send error: " + extras.toString());
           } 
           else if ("deleted_messages".equals(messageType)) 
           {
        	   Log.e(GcmIntentService.class.getSimpleName(), "Deleted messages on server: " + extras.toString());
           } else if ("gcm".equals(messageType)) 
           {
        	   PushMessage msg = PushMessage.fromBundle(extras);
        	   showNotification(msg);
        	   Log.i(GcmIntentService.class.getSimpleName(), "Received: " + extras.toString());
           }
       }

	    // Runs after every branch, including empty extras, to release the wake lock held since the
	    // wakeful receiver started this service.
	    WakefulBroadcastReceiver.completeWakefulIntent(intent);
   }
}

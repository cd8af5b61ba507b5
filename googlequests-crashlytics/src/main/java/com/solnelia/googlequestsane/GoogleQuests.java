/*
 * Connects an Android activity to Google Play Games and exposes quest and event operations to an
 * AIR extension, reporting outcomes as status events. init builds the GoogleApiClient that every
 * other public method reads, so init must run first. The quest and event methods do nothing while
 * the client is not connected. Connection callbacks arrive on this object: a successful connection
 * dispatches ON_SIGN_IN_SUCCESS, registers this object as the quest listener and, when AutoClaim
 * is set, claims completed quests. Asynchronous loads turn their results into a JSON string or a
 * comma-separated id list and pass it to dispatchEvent, which only logs when no FREContext was
 * given.
 */
package com.solnelia.googlequestsane;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.event.Event;
import com.google.android.gms.games.event.EventBuffer;
import com.google.android.gms.games.event.Events;
import com.google.android.gms.games.quest.Quest;
import com.google.android.gms.games.quest.QuestBuffer;
import com.google.android.gms.games.quest.QuestUpdateListener;
import com.google.android.gms.games.quest.Quests;
import com.google.android.gms.plus.Plus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleQuests implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, QuestUpdateListener {

    /**
     * A new client is built on each init call and shared by all methods and callbacks. It is null
     * until init runs, so any other call made before init throws.
     */
    protected GoogleApiClient mGoogleApiClient;
    /**
     * This stays null when init got only an activity, and then dispatchEvent only logs.
     */
    protected FREContext mContext;
    /**
     * The activity hosts the client's popups and every intent started for a result.
     */
    protected Activity mActivity = null;
    /**
     * These strings are passed to dispatchEvent as the event type.
     */
    public static final String ON_SIGN_OUT_SUCCESS = "ON_SIGN_OUT_SUCCESS";
    public static final String ON_SIGN_IN_SUCCESS = "ON_SIGN_IN_SUCCESS";
    public static final String ON_SIGN_IN_FAIL = "ON_SIGN_IN_FAIL";
    public static final String ON_QUEST_COMPLETE = "ON_QUEST_COMPLETE";
    public static final String ON_LOAD_QUESTS_COMPLETE ="ON_LOAD_QUESTS_COMPLETE";
    public static final String ON_LOAD_EVENTS_COMPLETE ="ON_LOAD_EVENTS_COMPLETE";
    /**
     * This is read on each connect and on each quest completion; when true, completed quests are
     * claimed automatically. As a boxed Boolean it must not be set to null, or those checks throw
     * on unboxing.
     */
    public Boolean AutoClaim = true;


    /**
     * Delegates to the full form with no activity, so the activity comes from the context.
     */
    public void init( FREContext context , Boolean autoConnect)
    {
        init(context,null, autoConnect);
    }

    /**
     * Either a context or an activity is required. When a context is given, its activity is used
     * and activity is ignored.
     */
    public void init( FREContext context , Activity activity, Boolean autoConnect)
    {
        Log.d("FTXGoogleQuests","Init Called");

        // With no context, mContext keeps whatever an earlier init set, and only mActivity is
        // replaced.
        if(context == null)
            mActivity = activity;
        else
        {
            mContext = context;
            mActivity = mContext.getActivity();
        }

        // Lets the games service show its own connecting popup; setViewForPopups below anchors
        // such popups to the activity's decor view.
        Games.GamesOptions gamesOptions = Games.GamesOptions.builder().setShowConnectingPopup(true).build();

        mGoogleApiClient = new GoogleApiClient.Builder(mActivity)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN)
                .addApi(Games.API, gamesOptions)
                .addScope(Games.SCOPE_GAMES)
                .setViewForPopups(mActivity.getWindow().getDecorView())
                .build();

        // Without autoConnect, callers must call connect before any quest or event method has an
        // effect.
        if( autoConnect )
            mGoogleApiClient.connect();
    }

    /**
     * With an FREContext the event is sent asynchronously to the runtime; without one it is only
     * written to the debug log and no caller receives it.
     */
    protected void dispatchEvent( String type, String data )
    {
        if (mContext != null)
        {
            mContext.dispatchStatusEventAsync(type, data);
        }
        else
        {
            Log.d("FTXGameQuests", "Dispatch event " + type + " with Data :" + data);
        }
    }

    public void connect()
    {
        // The guard keeps a call made while connected from starting another connection; disconnect
        // is guarded the same way.
        if (!mGoogleApiClient.isConnected())
            mGoogleApiClient.connect();
    }

    public void disconnect()
    {
        if (mGoogleApiClient.isConnected())
            mGoogleApiClient.disconnect();
    }

    public Boolean isConnected()
    {
        return mGoogleApiClient.isConnected();
    }

    public void showQuests()
    {
        if (mGoogleApiClient.isConnected())
        {
            // The selector values are passed unchanged, and request code 405 tags the result that
            // comes back to mActivity.
            Intent questsIntent = Games.Quests.getQuestsIntent(mGoogleApiClient,
                    new int[]{2, 3, Quests.SELECT_COMPLETED_UNCLAIMED, 4, 1});

            mActivity.startActivityForResult(questsIntent, 405);
        }
    }

    public void showQuest(String questId)
    {
        if (mGoogleApiClient.isConnected())
        {
            Intent questsIntent = Games.Quests.getQuestIntent(mGoogleApiClient, questId );
            // Request code 406 tells this single-quest screen apart from the list screen.
            mActivity.startActivityForResult(questsIntent, 406);
        }
    }


    public void acceptQuest(String questId)
    {
        if (mGoogleApiClient.isConnected())
        {
            // The pending result of accept is not waited on, so the popup request is issued
            // straight after it.
            Games.Quests.accept(mGoogleApiClient, questId);
            Games.Quests.showStateChangedPopup( mGoogleApiClient , questId );
        }
    }

    public void incrementEvent( String eventId , int numEvents )
    {
        // Increments made while disconnected are dropped, not queued.
        if (mGoogleApiClient.isConnected())
            Games.Events.increment(mGoogleApiClient, eventId, numEvents);
    }

    public void loadQuests(Boolean forceReload)
    {
        if (mGoogleApiClient.isConnected())
        {
            // This runs when the load finishes. A non-OK status dispatches nothing, so a failed
            // load gives callers no event.
            ResultCallback< Quests.LoadQuestsResult > resultsCallback = new ResultCallback<Quests.LoadQuestsResult> () {

                public void onResult(Quests.LoadQuestsResult loadQuestsResult)
                {
                    if(loadQuestsResult.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK)
                    {
                        QuestBuffer quests = loadQuestsResult.getQuests();

                        JSONArray questsJson = new JSONArray();

                        for (Quest quest : quests) {
                            // Each quest becomes an object with name, questId, description,
                            // endTimestamp, state and isEndingSoon. If any put throws, the trace
                            // is printed and that quest is left out of the array.
                            JSONObject questJson = new JSONObject();
                            try {
                                questJson.put("name", quest.getName());
                                questJson.put("questId", quest.getQuestId());
                                questJson.put("description", quest.getDescription());
                                questJson.put("endTimestamp",quest.getEndTimestamp());
                                questJson.put("state", quest.getState());
                                questJson.put("isEndingSoon", quest.isEndingSoon());

                                questsJson.put( questJson );

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // For example, two quests give a string like [{...},{...}], and no quests
                        // give [] with the event still dispatched.
                        String strQuests = questsJson.toString();

                        Log.d("SolneLia", "Got Quests:" + strQuests);

                        dispatchEvent(ON_LOAD_QUESTS_COMPLETE, strQuests);

                        // The buffer is released only after every quest is read, because the quest
                        // objects read from the buffer's data.
                        quests.release();
                    }
                }
            };

            PendingResult< Quests.LoadQuestsResult > results = Games.Quests.load(mGoogleApiClient, new int[]{3, 102, 2}, 1, forceReload);
            results.setResultCallback(resultsCallback);
        }
    }

    public void loadEvents( Boolean forceReload )
    {
        if (mGoogleApiClient.isConnected())
        {

            ResultCallback< Events.LoadEventsResult > resultsCallback = new ResultCallback<Events.LoadEventsResult>()
            {

                public void onResult(Events.LoadEventsResult loadEventsResult)
                {
                    if (loadEventsResult.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK)
                    {
                        EventBuffer events = loadEventsResult.getEvents();
                        // Ids are joined with a comma after each one, and the trailing comma is
                        // cut below.
                        String eventsIds = "";

                        for (Event event : events) {
                            eventsIds = eventsIds + event.getEventId() + ",";
                        }

                        // For example, events a and b build "a,b," which becomes "a,b". With no
                        // events the string is still the empty literal, nothing is cut and an
                        // empty string is dispatched.
                        if(eventsIds != "")
                            eventsIds = eventsIds.substring(0, eventsIds.length() - 1);

                        dispatchEvent( ON_LOAD_EVENTS_COMPLETE, eventsIds);
                        events.release();
                    }
                }
            };

            PendingResult< Events.LoadEventsResult > results = Games.Events.load(mGoogleApiClient, forceReload);
            results.setResultCallback(resultsCallback);
        }
    }

    public void showPopupForQuest( String questId )
    {
        if (mGoogleApiClient.isConnected()) {
            Log.d("Quests", "Shoing Popup form quest :" + questId );
            Games.Quests.showStateChangedPopup(mGoogleApiClient, questId);
        }
    }

    @Override
    public void onConnected(Bundle bundle)
    {
        // Sign-in success is dispatched before the listener is registered and before any
        // auto-claim work starts.
        dispatchEvent(ON_SIGN_IN_SUCCESS, "");
        // Registering this object is what makes onQuestCompleted get called.
        Games.Quests.registerQuestUpdateListener(mGoogleApiClient, this);
        if(AutoClaim) {
            ResultCallback<Quests.LoadQuestsResult> resultsCallback = new ResultCallback<Quests.LoadQuestsResult>() {
                @Override
                public void onResult(Quests.LoadQuestsResult loadQuestsResult) {
                    if (loadQuestsResult.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK) {
                        QuestBuffer quests = loadQuestsResult.getQuests();
                        for (Quest quest : quests) {
                            // Only quests in the completed state are claimed, at their current
                            // milestone; any other quest the load returns is skipped.
                            if (quest.getState() == Quest.STATE_COMPLETED) {
                                Log.d("SolneLia", "Auto claimed quest " + quest.getQuestId());
                                Games.Quests.claim(mGoogleApiClient, quest.getQuestId(), quest.getCurrentMilestone().getMilestoneId());
                            }
                        }

                        quests.release();
                    }

                }
            };

            // forceReload is true, so this claim pass asks for fresh quest data instead of cached
            // data.
            PendingResult<Quests.LoadQuestsResult> results = Games.Quests.load(mGoogleApiClient, new int[]{Quests.SELECT_COMPLETED_UNCLAIMED}, 1, true);
            results.setResultCallback(resultsCallback);
        }
    }

    @Override
    public void onConnectionSuspended(int cause)
    {
        // This only logs; no reconnect is attempted and no event is dispatched.
        Log.d("SolneLiaSaves","Connection Suspended");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult)
    {
        // A resolvable failure starts its resolution UI on mActivity, tagged with request code
        // 9001.
        if (connectionResult.hasResolution())
        {
            try {
                connectionResult.startResolutionForResult(mActivity, 9001);
            }
            catch (IntentSender.SendIntentException e)
            {
                // If the resolution intent cannot be sent, a new connect attempt is made at once.
                mGoogleApiClient.connect();
                e.printStackTrace();
            }
        }
        else
        {
            // With no resolution, a Play Services error dialog is shown when one exists.
            // ON_SIGN_IN_FAIL is dispatched only when there is no dialog, so a shown dialog
            // produces no failure event.
            Dialog dialog = GooglePlayServicesUtil.getErrorDialog(connectionResult.getErrorCode(), mActivity, 9001);
            if (dialog != null)
                dialog.show();
            else
                dispatchEvent(ON_SIGN_IN_FAIL, "");
        }
    }

    @Override
    public void onQuestCompleted(Quest quest)
    {
        // With AutoClaim on, the current milestone is claimed and its popup shown before the event
        // is dispatched. ON_QUEST_COMPLETE with the quest id is sent either way.
        if(AutoClaim)
        {
            GoogleQuestsExtension.log("onQuestCompleted");
            Games.Quests.claim(mGoogleApiClient, quest.getQuestId(), quest.getCurrentMilestone().getMilestoneId());
            Games.Quests.showStateChangedPopup(mGoogleApiClient, quest.getQuestId());
        }

        dispatchEvent(ON_QUEST_COMPLETE, quest.getQuestId());
    }

}

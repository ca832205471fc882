/*
 * Reads the chat history saved as a JSON string in ShareAppPreferences, turns it into a list of
 * MessageEntity with Gson and reports it through the callback. execute stores the callback and
 * passes this object to the interactor executor. run does the read and posts the outcome through
 * the main-thread executor. Three cases lead to onGetHistoryEmpty: a null or empty stored string,
 * JSON that fails to parse, and a parsed list with no messages. Any exception thrown inside run is
 * only printed, and no callback method is called for it.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torbelor.tismartcab.client.data.datasource.preferences.ShareAppPreferences;
import com.torbelor.tismartcab.client.domain.entities.MessageEntity;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetChatHistoryInteractor;
import com.torbelor.tismartcab.client.presentation.ClientApplication;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * It implements the  {@link GetChatHistoryInteractor} interface.
 */
public class GetChatHistoryInteractorImpl extends AbstractInteractor  implements GetChatHistoryInteractor {

    private Callback mCallback;

    public GetChatHistoryInteractorImpl(InteractorExecutor interactorExecutor, MainThreadExecutor mainThreadExecutor) {
        super(interactorExecutor, mainThreadExecutor);
    }

    @Override
    public void execute(Callback callback)
    {
        mCallback = callback;
        getInteractorExecutor().run(this);

    }
    @Override
    public void run()
    {
        try
        {
            // Preferences are opened with the static ClientApplication.context rather than with a
            // context passed in.
            String chatHistoryJsonFormat = ShareAppPreferences.getInstance(ClientApplication.context).getChatHistory();
            if ( (chatHistoryJsonFormat != null) && (!chatHistoryJsonFormat.isEmpty()))
            {
                Log.d("GetChatHistoryInteracto", " " + chatHistoryJsonFormat);
                final  List<MessageEntity>  messageEntities = readJsonChatHistory(chatHistoryJsonFormat);
                // readJsonChatHistory returns null when parsing fails, so malformed JSON is
                // reported as empty history rather than as an error.
                if ( (messageEntities != null) && (! messageEntities.isEmpty() ))
                {
                    getMainThreadExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.onGetHistorySuccess(messageEntities);
                        }
                    });
                }
                else
                {
                    getMainThreadExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.onGetHistoryEmpty();
                        }
                    });
                }

            }
            else
            {
                getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onGetHistoryEmpty();
                    }
                });
            }
        }catch (Exception  ex)
        {
            ex.printStackTrace();
        }

    }

    /**
     * Parses the string with a new Gson instance and turns any exception into a printed trace and
     * a null result.
     */
    private synchronized List<MessageEntity> readJsonChatHistory(String jsonChat)
    {
        try
        {
            Gson gson = new Gson();
            // The TypeToken keeps the element type, which a plain List class literal would lose to
            // erasure, so Gson builds MessageEntity objects.
            Type founderSetType = new TypeToken<ArrayList<MessageEntity>>(){}.getType();
            return  gson.fromJson( jsonChat, founderSetType);

        }catch (Exception   ex)
        {
            ex.printStackTrace();
            return  null;
        }
    }
}

/*
 * Hand-maps poll JSON from org.json objects into Poll and PollAnswer models: getPollFromJsonArray
 * calls getPoll per element, which builds its answers through getPollAnswers and getPollAnswer,
 * while isResponseError separately checks a status code. Each key is read in its own try block, so
 * a missing or mistyped key only leaves that one value unset and parsing goes on.
 */
package com.ralrenor.android.data.parsers;

import com.ralrenor.android.chat.util.Errors;
import com.ralrenor.android.data.models.poll.Poll;
import com.ralrenor.android.data.models.poll.PollAnswer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonMapping {

    public static Poll getPoll(JSONObject jsonPollObject) {
        Poll poll = new Poll();
        try {
            poll.setId(jsonPollObject.getString("_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            poll.setTitle(jsonPollObject.getString("question"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            poll.setTotalVotes(jsonPollObject.getInt("total"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            poll.setPollAnswers(getPollAnswers(jsonPollObject.getJSONArray("options")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            poll.setMyVote(jsonPollObject.getJSONArray("users"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs whatever the earlier reads did, so the full JSON text is kept even when every field
        // failed.
        poll.setFullPollJson(jsonPollObject.toString());
        return poll;
    }

    private static List<PollAnswer> getPollAnswers(JSONArray jsonPollAnswers) {
        List<PollAnswer> pollAnswers = new ArrayList<>();
        // An element that is not an object is skipped, so positions in the result can shift from
        // those in the source array.
        for (int i = 0; i < jsonPollAnswers.length(); i++) {
            try {
                pollAnswers.add(getPollAnswer(jsonPollAnswers.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return pollAnswers;
    }

    private static PollAnswer getPollAnswer(JSONObject jsonPollAnswer) {
        PollAnswer pollAnswer = new PollAnswer();
        try {
            pollAnswer.setText(jsonPollAnswer.getString("option"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            pollAnswer.setIndex(jsonPollAnswer.getInt("index"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // getLong truncates a decimal percentage, so 33.7 becomes 33.
            pollAnswer.setPercentage(jsonPollAnswer.getLong("value_percent"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return pollAnswer;
    }

    public static List<Poll> getPollFromJsonArray(JSONArray jsonArray) {
        List<Poll> allPolls = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                allPolls.add(getPoll(jsonArray.getJSONObject(i)));
            } catch (JSONException e) {
                // A failing element is reported and skipped, so the result may hold fewer polls
                // than the array has elements.
                Errors.logCrashlytics(e);
                e.printStackTrace();
            }
        }
        return allPolls;
    }

    public static boolean isResponseError(Object object) {
        try {
            // True only when status_code reads as the number 1; a missing or non-numeric code
            // gives false. The argument must be a JSONObject, since only JSONException is caught.
            return ((JSONObject) object).getInt("status_code") == 1;
        } catch (JSONException e) {
            Errors.logCrashlytics(e);
        }
        return false;
    }

}

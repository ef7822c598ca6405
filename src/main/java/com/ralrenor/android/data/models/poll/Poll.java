/*
 * Holds a poll's question, answer options, vote total, target room ids and the current user's
 * chosen option, and carries it between components as a Parcelable. toJsonSocket sends the
 * question, option texts and room ids as JSON, while setMyVote reads a votes array to find the
 * current user's choice. Parceling writes and reads the fields in one fixed order that both sides
 * must share.
 */
package com.ralrenor.android.data.models.poll;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrenor.android.application.MyApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Poll implements Parcelable {
    private String id;
    private String title;
    private List<PollAnswer> pollAnswers = new ArrayList<>();
    private int totalVotes;
    private List<String> roomIds=new ArrayList<>();
    /**
     * Option index the current user voted for; it stays -1 until setMyVote finds an entry whose
     * _id matches that user.
     */
    private int myVote=-1;
    private String fullPollJson;

    public void setFullPollJson(String fullPollJson) {
        this.fullPollJson = fullPollJson;
    }

    public String getFullPollJson() {
        return fullPollJson;
    }

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<PollAnswer> getPollAnswers() {
        return pollAnswers;
    }

    public void setPollAnswers(List<PollAnswer> pollAnswers) {
        this.pollAnswers = pollAnswers;
    }

    public void addPollAnswer(PollAnswer pollAnswer){this.pollAnswers.add(pollAnswer);}

    public void addPollAnswer(String text){
        this.pollAnswers.add(new PollAnswer(text));
    }


    /**
     * Removes by position, so index must lie in 0..size-1 or List.remove throws
     * IndexOutOfBoundsException.
     */
    public void removePollAnswer(int index){this.pollAnswers.remove(index);}

    public int getTotalVotes() {
        return totalVotes;
    }

    public void setTotalVotes(int totalVotes) {
        this.totalVotes = totalVotes;
    }

    public void addRoomIds(String roomId){
        if(this.roomIds==null) {
            this.roomIds = new ArrayList<>();
        }
        roomIds.add(roomId);
    }
    public void removeRoomId(String roomId){
        if(this.roomIds==null)
            return;

        // Removes only the first equal entry and stops; a later duplicate stays, and an absent id
        // changes nothing.
        for(int i=0;i<roomIds.size();i++){
            if(roomIds.get(i).equals(roomId)){
                roomIds.remove(i);
                return;
            }
        }
    }

    public List<String> getRoomIds() {
        return roomIds;
    }

    public int getMyVote() {
        return myVote;
    }

    public Poll(){ }

    /**
     * Builds question, an options array of {option: text} objects in answer order, and roomIds;
     * answers Yes and No give [{option:Yes},{option:No}]. The id, totalVotes and myVote are not
     * sent.
     */
    public JSONObject toJsonSocket (){

        JSONObject json= new JSONObject();
        JSONArray options= new JSONArray();
        JSONObject option;
        JSONArray roomIds= new JSONArray();


        try {
            for( String roomId: this.roomIds){
                roomIds.put(roomId);
            }
            for (PollAnswer pollAnswer: this.pollAnswers){
                option= new JSONObject();
                option.put("option",pollAnswer.getText());
                options.put(option);
            }
            json.put("question",title);
            json.put("options",options);
            json.put("roomIds",roomIds);
        } catch (JSONException e){
            e.printStackTrace();
        }
        return json;
    }
    /**
     * Checks every entry and overwrites myVote on each match, so a later entry for the same user
     * wins; with no match, or an empty array, myVote keeps its prior value.
     */
    public void setMyVote(JSONArray votes) {
           for(int i=0;i<votes.length();i++) {
               try {
                   JSONObject object = votes.getJSONObject(i);
                   if(object.getString("_id").equals(MyApplication.appInstance.getMyUserId())){
                       this.myVote= object.getInt("index");
                    }
               } catch (JSONException e) {
                   e.printStackTrace();
               }
           }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly; a new field goes in at the same
        // position in both.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeTypedList(this.pollAnswers);
        dest.writeInt(this.totalVotes);
        dest.writeStringList(this.roomIds);
        dest.writeString(this.fullPollJson);
        dest.writeInt(this.myVote);
    }

    protected Poll(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.pollAnswers = in.createTypedArrayList(PollAnswer.CREATOR);
        this.totalVotes = in.readInt();
        this.roomIds = in.createStringArrayList();
        this.fullPollJson = in.readString();
        this.myVote = in.readInt();
    }

    public static final Parcelable.Creator<Poll> CREATOR = new Parcelable.Creator<Poll>() {
        @Override
        public Poll createFromParcel(Parcel source) {
            return new Poll(source);
        }

        @Override
        public Poll[] newArray(int size) {
            return new Poll[size];
        }
    };
}

/*
 * Holds one guide entry: a title, start and end times as epoch seconds parsed from strings, a run
 * number, and texts for neighbouring entries. It formats start and end as local HH:mm and reports
 * how far the current time is through the slot.
 */
package cl.axg.hls_player;

import java.text.SimpleDateFormat;
import java.util.Date;

class EpgProgram {
    private int run;
    private long startTime;
    private long endTime;
    private String title;
    private String previous;
    private String next;

    /**
     * Long.parseLong and Integer.parseInt throw NumberFormatException on non-numeric text, so the
     * times and run must be digit strings.
     */
    public EpgProgram(String title, String startTime, String endTime,String run,String previous, String next) {
        this.title = title;
        this.startTime = Long.parseLong(startTime);
        this.endTime = Long.parseLong(endTime);
        this.run = Integer.parseInt(run);
        this.previous = previous;
        this.next = next;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public String getEndTimeText() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

        return sdf.format(new Date(endTime * (long) 1000));
    }

    public long getStartTime() {
        return this.startTime;
    }

    public String getStartTimeText() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

        return sdf.format(new Date(startTime * (long) 1000));
    }

    /**
     * Example: with start 1000, end 2000 and now 1250, this gives 0.25 × 100 = 25. It is negative
     * before the start and above 100 after the end.
     */
    public int getProgress() {
        long rightNow = new Date().getTime()/1000;
        return (int) ((float)(rightNow - this.startTime)/((float)(this.endTime - this.startTime)) * 100);
    }

    public String getNext() {
        return this.next;
    }

    public String getTitle() {
        return this.title;
    }
}

/*
 * Checks EpgProgram's time text and progress. Start and end, given as epoch seconds, format as
 * HH:mm in the default zone. Progress is the elapsed share of the programme as a whole percent.
 */
package cl.axg.hls_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.TimeZone;
import org.junit.Test;

public class EpgProgramTest {
  @Test
  public void timesAsHoursAndMinutesAndTheElapsedPercent() {
    TimeZone zone = TimeZone.getDefault();
    // Pinned to UTC so the expected text does not depend on the machine's zone; the default is
    // process-wide, hence the restore in finally.
    TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    try {
      EpgProgram program = new EpgProgram("Noticias", "1767260700", "1767265200", "1", "Antes", "Despues");
      assertEquals("09:45", program.getStartTimeText());
      assertEquals("11:00", program.getEndTimeText());
    } finally {
      TimeZone.setDefault(zone);
    }
    long now = System.currentTimeMillis() / 1000;
    int progress = new EpgProgram("t", String.valueOf(now - 300), String.valueOf(now + 900), "1", "", "").getProgress();
    // Started 300 s ago and ending in 900 s, so 300 of 1200 s is 25%; the range accepts 24 as
    // well.
    assertTrue(progress >= 24 && progress <= 25);
  }
}

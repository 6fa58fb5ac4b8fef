package unnamed;

import java.util.Calendar;

import javax.microedition.lcdui.Graphics;

/**
 * Screen shown when the game ends. It returns to screen 1 once its timeout has passed. Once
 * recordScore has stored the score in the high score table, paint switches it to screen 7 instead.
 */
public final class GameOverScreen implements Screen
{
    public GameCanvas owner;
    public long startTime;
    private int timeoutMillis = 500;
    private boolean recorded;

    public GameOverScreen(GameCanvas owner)
    {
        this.owner = owner;
        // The timeout in update is measured from construction, so each new instance waits the full
        // 500 ms again.
        startTime = System.currentTimeMillis();
    }

    public final void recordScore()
    {
        String date = formatDateTime();
        HighScores highScores;
        BoardScreen.getInstance(owner);
        // The score is a static field on GameBoard, so it is read without a board instance.
        int current = GameBoard.score;

        // A qualifying score is added and saved before the winner sound. Any other score only
        // plays the loser sound.
        if ((highScores = HighScores.getInstance()).qualifies(current))
        {
            highScores.add(date, current);
            highScores.save();
            recorded = true;
            SoundManager.getInstance();
            SoundManager.playWinner();
        }
        else
        {
            SoundManager.getInstance();
            SoundManager.playLoser();
        }
    }

    public final void release()
    {
    }

    public final void update(int keyCode)
    {
        // Leaves only after more than 500 ms. Exactly 500 ms still stays on this screen.
        if (System.currentTimeMillis() - this.startTime > this.timeoutMillis)
        {
            this.owner.setScreen(1);
        }
    }

    public final void paint(Graphics g)
    {
        g.setColor(0);
        g.fillRect(0, 0, this.owner.getWidth(), this.owner.getHeight());
        g.setColor(16711680);
        // The text is centred horizontally on the screen's midpoint.
        g.drawString("GAME OVER", this.owner.getWidth() / 2, this.owner.getHeight() / 2, Graphics.HCENTER | Graphics.BASELINE);

        // This check runs on every repaint, so a recorded score leaves for screen 7 on the first
        // frame drawn.
        if (this.recorded)
        {
            this.owner.setScreen(7);
        }
    }

    // Formats the current time as dd/mm/yy hh:mm
    private static String formatDateTime()
    {
        Calendar calendar;
        String day;

        // MONTH is zero-based, hence +1. Single digits get a leading zero, so day 7 becomes "07".
        if ((day = Integer.toString((calendar = Calendar.getInstance()).get(Calendar.DAY_OF_MONTH))).length() == 1)
        {
            day = new StringBuffer().append("0").append(day).toString();
        }
        String date = new StringBuffer().append(day).append("/").toString();
        String month;
        if ((month = Integer.toString(calendar.get(Calendar.MONTH) + 1)).length() == 1)
        {
            month = new StringBuffer().append("0").append(month).toString();
        }
        date = new StringBuffer().append(date).append(month).append("/").toString();
        // substring(2) keeps the last two digits of a four-digit year.
        date = new StringBuffer().append(date).append(Integer.toString(calendar.get(Calendar.YEAR)).substring(2)).append(" ").toString();
        String hour;
        if ((hour = Integer.toString(calendar.get(Calendar.HOUR_OF_DAY))).length() == 1)
        {
            hour = new StringBuffer().append("0").append(hour).toString();
        }
        date = new StringBuffer().append(date).append(hour).append(":").toString();
        String minute;
        if ((minute = Integer.toString(calendar.get(Calendar.MINUTE))).length() == 1)
        {
            minute = new StringBuffer().append("0").append(minute).toString();
        }
        return new StringBuffer().append(date).append(minute).toString();
    }
}

package cn.elrolor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import cn.elrolor.app.utils.ClickUtils;
import cn.elrolor.app.utils.DigitalConversionUtil;
import cn.elrolor.app.utils.FileUtils;
import cn.elrolor.stub.server.Model;

import com.nordetro.framework.time.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

/**
 * The rules of the shared utils that the jobs' screens rest on: time texts and group
 * names, short counts, file sizes, the double-tap guard.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private static final SimpleDateFormat SERVER = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    @Test
    public void timesAreReadAndToldRelativeToNowAndGroupedByDay() throws Exception {
        // the forms the server sends: its own, ISO with a T, a date alone, a unix stamp in seconds
        assertEquals("03-05 14:07", TimeUtil.T_MMDDHHSS("2024-03-05 14:07:09"));
        assertEquals("03-05 14:07", TimeUtil.T_MMDDHHSS("2024-03-05T14:07:09.123456"));
        assertEquals("03-05 00:00", TimeUtil.T_MMDDHHSS("2024-03-05"));
        long stamp = SERVER.parse("2024-03-05 14:07:09").getTime() / 1000;
        assertEquals("03-05 14:07", TimeUtil.T_MMDDHHSS(String.valueOf(stamp)));
        assertEquals("不是时间", TimeUtil.T_MMDDHHSS("不是时间"));
        assertEquals("刚刚", TimeUtil.getTimeFormatText(Model.now()));
        // how long ago
        assertEquals("刚刚", TimeUtil.getTimeFormatText(ago(58)));
        assertEquals("1分钟前", TimeUtil.getTimeFormatText(ago(60)));
        assertEquals("59分钟前", TimeUtil.getTimeFormatText(ago(3599)));
        assertEquals("1小时前", TimeUtil.getTimeFormatText(ago(3600)));
        assertEquals("23小时前", TimeUtil.getTimeFormatText(ago(24 * 3600 - 2)));
        assertEquals("昨天", TimeUtil.getTimeFormatText(ago(24 * 3600)));
        assertEquals("2天前", TimeUtil.getTimeFormatText(day(2, "12:00:00")));
        assertEquals("6天前", TimeUtil.getTimeFormatText(day(6, "23:59:59")));
        assertEquals(day(7, "00:00:00").substring(0, 10), TimeUtil.getTimeFormatText(day(7, "00:00:00")));
        // group names by calendar day
        assertEquals("今天", TimeUtil.getTimeCompareToday(day(0, "00:00:00")));
        assertEquals("昨天", TimeUtil.getTimeCompareToday(day(1, "23:59:59")));
        assertEquals("昨天", TimeUtil.getTimeCompareToday(day(1, "00:00:00")));
        assertEquals("更早", TimeUtil.getTimeCompareToday(day(2, "23:59:59")));
        assertEquals("更早", TimeUtil.getTimeCompareToday(null));
        assertEquals("近7天", TimeUtil.getTimeCompareSize(-7, day(7, "00:00:00")));
        assertEquals("更早", TimeUtil.getTimeCompareSize(-7, day(8, "23:59:59")));
    }

    @Test
    public void bigCountsAreCutToWanAndYi() {
        DigitalConversionUtil d = DigitalConversionUtil.Instance();
        assertEquals("9999", d.formatBigNum("9999"));
        assertEquals("1万", d.formatBigNum("10000"));
        assertEquals("1.9万", d.formatBigNum("19999"));
        assertEquals("9999.9万", d.formatBigNum("99999999"));
        assertEquals("1亿", d.formatBigNum("100000000"));
        assertEquals("1.5亿", d.formatBigNum("150000000"));
        assertEquals("很多", d.formatBigNum("很多"));
    }

    @Test
    public void fileSizesGoUpAUnitAt1024() {
        assertEquals("0B", FileUtils.GetLength(0));
        assertEquals("1023B", FileUtils.GetLength(1023));
        assertEquals("1KB", FileUtils.GetLength(1024));
        assertEquals("1.5KB", FileUtils.GetLength(1536));
        assertEquals("1023KB", FileUtils.GetLength(1024L * 1023));
        assertEquals("1MB", FileUtils.GetLength(1024L * 1024));
        assertEquals("1.25MB", FileUtils.GetLength(1024L * 1280));
        assertEquals("1GB", FileUtils.GetLength(1024L * 1024 * 1024));
    }

    /**
     * ClickUtils instrumented here, so its System.currentTimeMillis reads Robolectric's clock,
     * which the test moves.
     */
    @Test
    @Config(instrumentedPackages = "cn.elrolor.app.utils.ClickUtils")
    public void aSecondTapWithinASecondOfTheOneThatWentAheadIsRefused() {
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", SystemClock.uptimeMillis() - 1000);
        assertTrue(ClickUtils.isFastClick());
        assertFalse(ClickUtils.isFastClick());
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        assertFalse(ClickUtils.isFastClick());
        // the refused tap does not restart the second
        ShadowSystemClock.advanceBy(Duration.ofMillis(399));
        assertFalse(ClickUtils.isFastClick());
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        assertTrue(ClickUtils.isFastClick());
    }

    /** The server's form of the time that many seconds ago. */
    private static String ago(long seconds) {
        return SERVER.format(System.currentTimeMillis() - seconds * 1000);
    }

    /** The server's form of that clock time, that many calendar days before today. */
    private static String day(int daysBack, String clock) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysBack);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime()) + " " + clock;
    }
}

/*
 * Drives the home screen under Robolectric against the local backend that AppTest starts, checking
 * what each list shows and which screen each tap opens. Each test gets a ready MainActivity from
 * home(), lays rows out with row() and compares their newline-joined text from texts(). After a
 * tap, nextStarted() takes the next intent the application recorded, and each intent can be taken
 * only once. The payment and free-exam tests build the started activity from that intent to follow
 * the flow a screen or two further. Effects on the backend are read from server.requests and
 * server.payments.
 */
package com.teldevo.a2zlearning;

import static android.os.Looper.getMainLooper;
import static backend.AppStart.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.paykun.sdk.eventbus.Events;
import com.paykun.sdk.helper.PaykunHelper;
import com.teldevo.a2zlearning.activity.CountTimerStartTest;
import com.teldevo.a2zlearning.activity.CourseSellerListActivity;
import com.teldevo.a2zlearning.activity.QuestionsActivity;
import com.teldevo.a2zlearning.activity.Quiz_Start_Instruction;
import com.teldevo.a2zlearning.activity.VideoDetailsActivity;
import com.teldevo.a2zlearning.adapter.SetAdapter;
import com.teldevo.a2zlearning.fragments.BottomSheetFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    /**
     * Builds MainActivity through create, start and resume, then runs the main looper until the
     * free-exam list has an adapter. The other home lists are read right after this returns
     * without waiting again.
     */
    private MainActivity home() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView free = home.findViewById(R.id.freeexamrecycler);
        waitFor(() -> free.getAdapter() != null);
        return home;
    }

    /**
     * Returns the drawable resource id the row's lock image was created from, as Robolectric's
     * shadow records it. Callers compare it with ic_lock_open_black_24dp and ic_lock_black_24dp.
     * It is public and static because Quiz_Start_InstructionTest uses it too.
     */
    public static int lockOf(View level) {
        return shadowOf(((ImageView) level.findViewById(R.id.lockimg)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void bannerPagerHasAPagePerBannerLoadedByPicasso() throws Exception {
        ViewPager pager = home().findViewById(R.id.bannerpager);
        assertEquals(2, pager.getAdapter().getCount());
        // The wait passes only once the server has logged a request for each of the two banner
        // image paths.
        waitFor(() -> server.requests.contains("/app/banners/olympiad.png") && server.requests.contains("/app/banners/science.png"));
    }

    @Test
    public void categoryRowShowsItsCategoryAndOpensItsCourses() throws Exception {
        // Position 1 is the second category row, and row() lays out the whole list first, so its
        // view holder exists.
        View row = row(home().findViewById(R.id.categoryrecycler), 1);
        assertEquals("Science\n\n", texts(row));
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) row).getOrientation());
        assertEquals(0x551565C0, ((ColorDrawable) row.getBackground()).getColor());
        // The row's icon has to be requested from the server before the click is checked.
        waitFor(() -> server.requests.contains("/app/icons/science.png"));
        row.performClick();
        Intent next = nextStarted();
        // The tap must start CourseSellerListActivity with type "cat" and cat-id "2".
        assertEquals(CourseSellerListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("cat", next.getStringExtra("type"));
        assertEquals("2", next.getStringExtra("cat-id"));
    }

    @Test
    public void searchBoxNarrowsTheKeywordsAndATapSearchesIt() throws Exception {
        MainActivity home = home();
        RecyclerView keywords = home.findViewById(R.id.keywordrecycler);
        assertEquals(4, keywords.getAdapter().getItemCount());
        ((EditText) home.findViewById(R.id.searchbox)).setText("GEO");
        // Typing "GEO" leaves only "Geometry", so the filter ignores case. The count drops within
        // setText, before any looper idle.
        assertEquals(1, keywords.getAdapter().getItemCount());
        View row = row(keywords, 0);
        assertEquals("Geometry\n", texts(row));
        row.performClick();
        Intent next = nextStarted();
        assertEquals(CourseSellerListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("search", next.getStringExtra("type"));
        assertEquals("Geometry", next.getStringExtra("keyword"));
    }

    @Test
    public void sellerRowShowsItsOwnFirstVideoAndOpensItsDetails() throws Exception {
        RecyclerView sellers = home().findViewById(R.id.sellerrecycler);
        View second = row(sellers, 1);
        // The second seller row shows title, seller name and price in the rupee sign.
        assertEquals("Physics for Beginners\nMeera Iyer\n\u20B9599\n", texts(second));
        // Binding the second row has to request that seller's own first video, 201-1.mp4.
        waitFor(() -> server.requests.contains("/app/videos/201-1.mp4"));
        row(sellers, 0).performClick();
        // A tap on the first row starts an intent whose url is that seller's own first video,
        // 101-1.mp4, on the backend's public address.
        assertEquals("https://learning-backend.example/app/videos/101-1.mp4", nextStarted().getStringExtra("url"));
        second.performClick();
        Intent next = nextStarted();
        assertEquals(VideoDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The details screen is built from the started intent. Its text lists title, price,
        // rating, seller, first video url and video count.
        VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class, next).setup().get();
        assertEquals("Physics for Beginners\n\u20B9599\nRating: 4.8\nBy Meera Iyer\n"
                + "https://learning-backend.example/app/videos/201-1.mp4\n3 videos\n", texts(details.findViewById(R.id.detailstext)));
    }

    @Test
    public void registerPaysForThatExamAndASuccessOpensItsPaidLevels() throws Exception {
        MainActivity home = home();
        // Both paid rows are bound, the second last: REGISTER on the first must pay for the first.
        View first = row(home.findViewById(R.id.examrecycler), 0);
        assertEquals("Maths Olympiad\n\u20B999\nWIN PRIZE UPTO \u20B95000\nREGISTER\n", texts(first));
        // REGISTER is the locktest button inside the row.
        first.findViewById(R.id.locktest).performClick();
        // Idling lets the fragment transaction commit, so the sheet can be found by its tag.
        shadowOf(getMainLooper()).idle();
        BottomSheetFragment sheet = (BottomSheetFragment) home.getSupportFragmentManager().findFragmentByTag("Select your option");
        assertEquals("Maths Olympiad\n\u20B999\nWIN PRIZE UPTO \u20B95000\nPay\n", texts(sheet.getView()));
        sheet.getView().findViewById(R.id.paybtn).performClick();
        // The first toast comes at once, and the second only after the payment record has reached
        // the server.
        assertEquals("Your Transaction is failed", ShadowToast.getTextOfLatestToast());
        waitFor(() -> "Payment not completed".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> failed = server.payments.get(0);
        // The failed attempt is recorded with cat_id 1, price 99, order_id "Not Generated" and the
        // signed-in user.
        assertEquals("1 99 Not Generated " + USER, failed.get("cat_id") + " " + failed.get("price") + " " + failed.get("order_id") + " " + failed.get("user_id"));

        // Posts a success message on the default EventBus the way the Paykun SDK reports a
        // payment. As a sticky event, it also reaches a subscriber that registers after the post.
        EventBus.getDefault().postSticky(new Events.PaymentMessage(PaykunHelper.MESSAGE_SUCCESS, "TXN42", "ORD42"));
        // A one-element array lets the lambda keep the intent it takes, because nextStarted()
        // hands each intent out once.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        // The successful payment makes a second record carrying the order id from the message.
        assertEquals("ORD42", server.payments.get(1).get("order_id"));
        assertEquals(Quiz_Start_Instruction.class.getName(), next[0].getComponent().getClassName());
        Quiz_Start_Instruction instructions = Robolectric.buildActivity(Quiz_Start_Instruction.class, next[0]).setup().get();
        // Quiz_Start_Instruction keeps the exam id in a static field, so the paid exam's id "1" is
        // read there.
        assertEquals("1", Quiz_Start_Instruction.id);
        assertEquals("Quiz time: 10:00 - 10:30\n", texts(instructions.findViewById(R.id.quiztime)));
        assertTrue(((RecyclerView) instructions.findViewById(R.id.levelrecycler)).getAdapter() instanceof SetAdapter);
    }

    @Test
    public void freeExamLeadsThroughLevelOneAndTheCountdownToItsQuestions() throws Exception {
        View free = row(home().findViewById(R.id.freeexamrecycler), 0);
        assertEquals("General Knowledge\nTake Test\nFREE\n", texts(free));
        free.performClick();
        Quiz_Start_Instruction instructions = Robolectric.buildActivity(Quiz_Start_Instruction.class, nextStarted()).setup().get();
        RecyclerView levels = instructions.findViewById(R.id.levelrecycler);
        assertEquals(3, levels.getAdapter().getItemCount());
        assertEquals(R.drawable.ic_lock_black_24dp, lockOf(row(levels, 1)));
        View level1 = row(levels, 0);
        assertEquals(R.drawable.ic_lock_open_black_24dp, lockOf(level1));
        level1.performClick();
        Intent countdown = nextStarted();
        assertEquals(CountTimerStartTest.class.getName(), countdown.getComponent().getClassName());
        // The countdown gets level "1" and payment type "unpaid" under the extra keys "level" and
        // "paymettype".
        assertEquals("1 unpaid", countdown.getStringExtra("level") + " " + countdown.getStringExtra("paymettype"));
        Robolectric.buildActivity(CountTimerStartTest.class, countdown).setup();
        // The countdown starts QuestionsActivity after 21 seconds of looper time, the interval
        // CountTimerStartTestTest pins down.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(21));
        QuestionsActivity questions = Robolectric.buildActivity(QuestionsActivity.class, nextStarted()).setup().get();
        RecyclerView list = questions.findViewById(R.id.questionrecycler);
        waitFor(() -> list.getAdapter() != null);
        // Called only to measure and lay out every row, so that texts(list) covers all three
        // questions. Each block is an empty line, the question id, the text and four options.
        row(list, 0);
        assertEquals("\n31\nCapital of India?\nMumbai\nNew Delhi\nKolkata\nChennai\n"
                + "\n32\nLargest planet?\nEarth\nMars\nSaturn\nJupiter\n"
                + "\n33\nHow many continents?\nSeven\nFive\nSix\nEight\n", texts(list));
    }
}

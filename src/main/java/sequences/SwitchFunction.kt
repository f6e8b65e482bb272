/*
 * Performs one of many small operations, chosen by the integer id given at construction, and the
 * companion holds a shared instance for each id. The operations cover casts and null checks,
 * starting MainActivity in a fresh task, building one of the main screen fragments, type checks on
 * list items, creating the parent directories of a file, and testing zip entries. Every call
 * dispatches on switchId through a when. Adding an operation therefore needs a new constant and a
 * branch in invoke, plus a branch in createScreen for a new screen.
 */
package sequences

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentFactory
import app.favorites.FavoritesFragment
import app.settings.SettingsFragment
import app.home.HomeFragment
import app.search.SearchFragment
import base.BaseFragment
import calcs.BrowseItem
import calcs.CalcItem
import calcs.ImageModel
import calcs.TagItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import java.io.File
import java.util.zip.ZipEntry
import ru.ixviza.drhelp.presentation.main.MainActivity

class SwitchFunction(
    private val switchId: Int
) : (Any?) -> Any? {
    override fun invoke(
        p1: Any?
    ): Any? = when (switchId) {

        ITERATE_SEQUENCE -> (p1 as Sequence<*>).iterator()
        ID -> p1
        IS_NULL -> p1 == null
        // A non-String input throws ClassCastException here, while the two dispatcher cases below
        // use a safe cast and return null on a mismatch.
        AS_STRING -> p1 as String
        AS_COROUTINE_DISPATCHER -> p1 as? CoroutineDispatcher
        AS_EXECUTOR_DISPATCHER -> p1 as? ExecutorCoroutineDispatcher
        ALWAYS_NULL -> null
        START_MAIN_ACTIVITY -> {
            // With a null activity the intent is still built, but nothing is started; the case
            // returns Unit either way.
            val activity = p1 as Activity?
            val intent = Intent(
                activity,
                MainActivity::class.java
            ).apply {
                // NEW_TASK combined with CLEAR_TASK clears the existing task, so MainActivity
                // becomes the only activity in it.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            activity?.startActivity(intent)
            Unit
        }
        // p1 must be a FragmentFactory or the cast throws. The fragment returned is then chosen
        // again inside createScreen from switchId.
        CREATE_HOME_SCREEN,
        CREATE_FAVORITES_SCREEN,
        CREATE_SEARCH_SCREEN,
        CREATE_HISTORY_SCREEN ->
            createScreen(p1 as FragmentFactory)
        // These four cases only check the input type with a cast, which throws ClassCastException
        // on a mismatch, and they return Unit.
        CONSUME_TAGS -> {
            p1 as TagItem
            Unit
        }
        CONSUME_CALCS -> {
            p1 as CalcItem
            Unit
        }
        CONSUME_BROWSE -> {
            p1 as BrowseItem
            Unit
        }
        CONSUME_IMAGE -> {
            p1 as ImageModel
            Unit
        }
        CREATE_PARENT_DIRS -> {
            // p1 must be a Pair whose second item is a File; the first item is ignored.
            val (_, file) = p1 as Pair<*, File>
            val parentFile = file.parentFile
            // A bare name such as File("a.txt") has a null parentFile and an existing parent needs
            // nothing, so mkdirs runs only for a missing parent directory, and its result is
            // ignored.
            if (
                parentFile != null && !parentFile.exists()
            )
            {
                parentFile.mkdirs()
            }
            Unit
        }
        // IS_FILE_ENTRY and any other id
        else -> {
            // Any id without its own case, IS_FILE_ENTRY included, expects a Pair whose first item is
            // a ZipEntry and returns true for non-directory entries.
            val (entry, _) = (p1 as Pair<ZipEntry, *>)
            !entry.isDirectory
        }
    }

    companion object {
        /**
         * Each id selects one branch of invoke. IS_FILE_ENTRY has no branch of its own and is
         * handled by the else case, so the values must stay distinct from the ids that do have
         * branches.
         */
        const val ITERATE_SEQUENCE = 0
        const val ID = 1
        const val IS_NULL = 2
        const val AS_STRING = 3
        const val AS_COROUTINE_DISPATCHER = 4
        const val AS_EXECUTOR_DISPATCHER = 5
        const val ALWAYS_NULL = 6
        const val START_MAIN_ACTIVITY = 7
        const val CREATE_HOME_SCREEN = 8
        const val CREATE_FAVORITES_SCREEN = 9
        const val CREATE_SEARCH_SCREEN = 10
        const val CREATE_HISTORY_SCREEN = 11
        const val CONSUME_TAGS = 12
        const val CONSUME_CALCS = 13
        const val CONSUME_BROWSE = 14
        const val CONSUME_IMAGE = 15
        const val CREATE_PARENT_DIRS = 16
        const val IS_FILE_ENTRY = 17
        /**
         * Shared instances, one per id; ALWAYS_NULL has no instance here.
         */
        val iterateSequence = SwitchFunction(ITERATE_SEQUENCE)
        val identity = SwitchFunction(ID)
        val isNull = SwitchFunction(IS_NULL)
        val asString = SwitchFunction(AS_STRING)
        val asCoroutineDispatcher = SwitchFunction(AS_COROUTINE_DISPATCHER)
        val asExecutorDispatcher = SwitchFunction(AS_EXECUTOR_DISPATCHER)
        val startMainActivity = SwitchFunction(START_MAIN_ACTIVITY)
        val createHomeScreen = SwitchFunction(CREATE_HOME_SCREEN)
        val createFavoritesScreen = SwitchFunction(CREATE_FAVORITES_SCREEN)
        val createSearchScreen = SwitchFunction(CREATE_SEARCH_SCREEN)
        val createHistoryScreen = SwitchFunction(CREATE_HISTORY_SCREEN)
        val consumeTag = SwitchFunction(CONSUME_TAGS)
        val consumeCalc = SwitchFunction(CONSUME_CALCS)
        val consumeBrowse = SwitchFunction(CONSUME_BROWSE)
        val consumeImage = SwitchFunction(CONSUME_IMAGE)
        val createParentDirs = SwitchFunction(CREATE_PARENT_DIRS)
        val isFileEntry = SwitchFunction(IS_FILE_ENTRY)
    }

    /**
     * Reached only from the four screen ids in invoke, and each call returns a new fragment; for
     * example, switchId 11 (CREATE_HISTORY_SCREEN) returns a new SettingsFragment.
     */
    private fun createScreen(
        host: FragmentFactory
    ): BaseFragment = when (switchId) {

        // Ids outside the first three fall through to SettingsFragment.
        CREATE_HOME_SCREEN ->
            HomeFragment()
        CREATE_FAVORITES_SCREEN ->
            FavoritesFragment()
        CREATE_SEARCH_SCREEN ->
            SearchFragment()
        else ->
            SettingsFragment()
    }
}

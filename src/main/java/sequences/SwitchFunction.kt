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
import kotlinx.coroutines.CoroutineDispatcher as Dispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher as ExecutorDispatcher
import java.io.File
import java.util.zip.ZipEntry
import ru.ixviza.drhelp.presentation.main.MainActivity

/**
 * One function object per switchId, so a single class serves many small lambdas; the id is fixed
 * at construction.
 */
class SwitchFunction(
    private val switchId: Int
) : (Any?) -> Any? {
    override fun invoke(
        p1: Any?
    ): Any? = when (switchId) {

        ITERATE_SEQUENCE -> (p1 as Sequence<*>).iterator()
        ID -> p1
        IS_NULL -> p1 == null
        AS_STRING -> p1 as String
        // Safe casts: a value of another type yields null instead of throwing.
        CAST_TO_FIRST_TYPE -> p1 as? Dispatcher
        CAST_TO_SECOND_TYPE -> p1 as? ExecutorDispatcher
        // Ignores its argument and always returns null.
        CATCH_AS_NULL -> null
        START_MAIN_ACTIVITY -> {
            val activity = p1 as Activity?
            val intent = Intent(
                activity,
                MainActivity::class.java
            ).apply {
                // NEW_TASK with CLEAR_TASK drops the existing task, so MainActivity becomes its
                // only activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            // A null activity still builds the intent but starts nothing.
            activity?.startActivity(intent)
            Unit
        }
        // The factory argument is only checked by the cast; the switchId alone picks the fragment.
        CREATE_DELEGATE,
        CREATE_DELEGATE_FAVORITES,
        CREATE_DELEGATE_SEARCH,
        CREATE_DELEGATE_HISTORY ->
            createDelegate(p1 as FragmentFactory)
        // The consume cases only check the argument's type and return Unit; a wrong type throws
        // ClassCastException.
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
        CONSUME_FAVORITES -> {
            p1 as ImageModel
            Unit
        }
        CREATE_PAGE -> {
            // Only the File half of the pair is used; its parent directories are created if
            // missing.
            val (_, folder) = p1 as Pair<*, File>
            val parentFile = folder.parentFile
            if (
                parentFile != null && !parentFile.exists()
            )
            {
                // The mkdirs result is not checked, so a failure to create directories is silent.
                parentFile.mkdirs()
            }
            Unit
        }
        // SHOW_PAGE and any other id
        else -> {
            // Any id without its own case, SHOW_PAGE included, expects a Pair whose first item is
            // a ZipEntry and returns true for non-directory entries.
            val (entry, _) = (p1 as Pair<ZipEntry, *>)
            !entry.isDirectory
        }
    }

    companion object {
        const val ITERATE_SEQUENCE = 0
        const val ID = 1
        const val IS_NULL = 2
        const val AS_STRING = 3
        const val CAST_TO_FIRST_TYPE = 4
        const val CAST_TO_SECOND_TYPE = 5
        const val CATCH_AS_NULL = 6
        const val START_MAIN_ACTIVITY = 7
        const val CREATE_DELEGATE = 8
        const val CREATE_DELEGATE_FAVORITES = 9
        const val CREATE_DELEGATE_SEARCH = 10
        const val CREATE_DELEGATE_HISTORY = 11
        const val CONSUME_TAGS = 12
        const val CONSUME_CALCS = 13
        const val CONSUME_BROWSE = 14
        const val CONSUME_FAVORITES = 15
        const val CREATE_PAGE = 16
        const val SHOW_PAGE = 17
        /**
         * Shared instances, one per id; CATCH_AS_NULL has no instance here.
         */
        val iterateSequence = SwitchFunction(ITERATE_SEQUENCE)
        val identity = SwitchFunction(ID)
        val isNull = SwitchFunction(IS_NULL)
        val asString = SwitchFunction(AS_STRING)
        val castToFirstType = SwitchFunction(CAST_TO_FIRST_TYPE)
        val castToSecondType = SwitchFunction(CAST_TO_SECOND_TYPE)
        val startMainActivity = SwitchFunction(START_MAIN_ACTIVITY)
        val createHomeScreen = SwitchFunction(CREATE_DELEGATE)
        val createFavoritesScreen = SwitchFunction(CREATE_DELEGATE_FAVORITES)
        val createSearchScreen = SwitchFunction(CREATE_DELEGATE_SEARCH)
        val createHistoryScreen = SwitchFunction(CREATE_DELEGATE_HISTORY)
        val consumeTag = SwitchFunction(CONSUME_TAGS)
        val consumeCalc = SwitchFunction(CONSUME_CALCS)
        val consumeBrowse = SwitchFunction(CONSUME_BROWSE)
        val consumeImage = SwitchFunction(CONSUME_FAVORITES)
        val createParentDirs = SwitchFunction(CREATE_PAGE)
        val isFileEntry = SwitchFunction(SHOW_PAGE)
    }

    private fun createDelegate(
        host: FragmentFactory
    ): BaseFragment = when (switchId) {

        // Ids outside the first three fall through to SettingsFragment.
        CREATE_DELEGATE ->
            HomeFragment()
        CREATE_DELEGATE_FAVORITES ->
            FavoritesFragment()
        CREATE_DELEGATE_SEARCH ->
            SearchFragment()
        else ->
            SettingsFragment()
    }
}

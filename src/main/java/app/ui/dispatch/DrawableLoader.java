package app.ui.dispatch;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Static helpers for views and lowered composables: drawables from resources, and Compose state
 * holders.
 */
public final class DrawableLoader {
  private DrawableLoader() {
  }

  /** The drawable [resId] in the context's theme, or null if it cannot be loaded. */
  public static Drawable getDrawable(Context context, int resId) {
    return AppCompatResources.getDrawable(context, resId);
  }

  public static Drawable load(Context context, int resId) {
    return AppCompatResources.getDrawable(context, resId);
  }

  public static Drawable loadDrawable(Context context, int resId) {
    return AppCompatResources.getDrawable(context, resId);
  }

  /** A snapshot state holding value that counts a write as a change when policy says so. */
  @SuppressWarnings("unchecked")
  public static <T> MutableState<T> mutableStateOf(T value, SnapshotMutationPolicy<?> policy) {
    return SnapshotStateKt.mutableStateOf(value, (SnapshotMutationPolicy<T>) policy);
  }

  /** Collects flow into a state for the composition composer is running. */
  public static <T> State<T> collectAsState(StateFlow<? extends T> flow, Composer composer) {
    // Default mask 1: the collecting context is left to its default.
    return SnapshotStateKt.collectAsState(flow, EmptyCoroutineContext.INSTANCE, composer, 0, 1);
  }

  /** Collects flow into a state that is null until its first value. */
  public static <T> State<T> collectAsState(Flow<? extends T> flow, Composer composer) {
    return SnapshotStateKt.collectAsState(flow, null, EmptyCoroutineContext.INSTANCE, composer, 0, 2);
  }
}

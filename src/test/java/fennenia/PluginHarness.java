package fennenia;

import com.google.gson.Gson;

import fennenia.tasks.TaskContext;

import java.io.StringReader;
import java.util.List;

import org.junit.jupiter.api.AfterEach;

import standin.Launcher;
import standin.World;

// Starts the real plugin on a scenario the way the launcher does, and reads what it did.
abstract class PluginHarness {
    static final String FIGHT = "player:{x:2272,y:4054,instanced:true,regions:[9023]}";
    static final String AWAKE = "{id:8061,name:Fennenia,x:2269,y:4062,size:7,healthRatio:60,healthScale:100}";
    static final String ASLEEP = "{id:8059,name:Fennenia,x:2269,y:4062,size:7}";

    Launcher launcher;
    World world;

    Launcher start(String scenario) {
        stop();
        world = Launcher.load(new StringReader("{" + scenario + "}"));
        return launcher = new Launcher(world);
    }

    List<String> run(String scenario, int ticks) {
        start(scenario);
        return tick(ticks);
    }

    // the actions of the next ticks, as "target: action"
    List<String> tick(int ticks) {
        int from = world.log.size();
        for (int i = 0; i < ticks; i++) {
            launcher.tick();
        }
        return world.log.subList(from, world.log.size()).stream().map(a -> a.target() + ": " + a.action()).toList();
    }

    // a thing of the world, made as the scenario reader makes it, to change the world between ticks
    static <T> T make(Class<T> type, String json) {
        return new Gson().fromJson("{" + json + "}", type);
    }

    TaskContext context() {
        return launcher.injector.getInstance(TaskContext.class);
    }

    String current() {
        return launcher.plugin.getManager().getCurrentTask();
    }

    boolean threw(String task) {
        return world.notes.stream().anyMatch(note -> note.startsWith("task " + task + " threw"));
    }

    @AfterEach
    void stop() {
        if (launcher != null) {
            launcher.stop();
        }
    }
}

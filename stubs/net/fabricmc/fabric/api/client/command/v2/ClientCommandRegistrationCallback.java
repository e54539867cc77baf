// Stand-in for Fabric API's client command registration event: the host fires it with its dispatcher.
package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.CommandDispatcher;
import java.util.ArrayList;
import java.util.List;

public interface ClientCommandRegistrationCallback {
    Event EVENT = new Event();

    void register(CommandDispatcher<Object> dispatcher, Object registryAccess);

    class Event {
        public final List<ClientCommandRegistrationCallback> listeners = new ArrayList<>();

        public void register(ClientCommandRegistrationCallback listener) {
            listeners.add(listener);
        }
    }
}

/*
 * Starts one in-process JADE main container for the class, on localhost and without message
 * transport, and launches reference PV agents into it. Each agent gets a Subscriber agent that
 * sends a FIPA subscribe request and queues every message it receives. start waits for the AGREE;
 * nextUpdate then decodes the later INFORM messages with a content manager registered with the
 * agent's codec and ontology. One test replays the simulated states; the other drives real IO
 * through a measurement file.
 */
package valnelix.agent.photovoltaic.referencePV;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jade.content.ContentManager;
import jade.content.lang.sl.SLCodec;
import jade.content.onto.basic.Action;
import jade.core.AID;
import jade.core.Agent;
import jade.core.Profile;
import jade.core.ProfileImpl;
import jade.core.Runtime;
import jade.core.behaviours.CyclicBehaviour;
import jade.domain.FIPANames;
import jade.lang.acl.ACLMessage;
import jade.wrapper.AgentContainer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import valnelix.globalDataModel.ontology.ReferencePVMeasurementUpdate;
import valnelix.globalDataModel.ontology.ValneLixOntology;

class RefPVAgentTest {

	private static AgentContainer container;
	/**
	 * Shared decoder for update content; startPlatform must register the SL codec and the ontology
	 * before any update is decoded.
	 */
	private static ContentManager contentManager = new ContentManager();

	/** Subscribes to the named agent and queues every message it receives. */
	static class Subscriber extends Agent {
		private static final long serialVersionUID = 1L;
		private final String target;
		private final BlockingQueue<ACLMessage> received = new LinkedBlockingQueue<>();

		Subscriber(String target) {
			this.target = target;
		}

		@Override
		protected void setup() {
			ACLMessage subscribe = new ACLMessage(ACLMessage.SUBSCRIBE);
			subscribe.addReceiver(new AID(target, AID.ISLOCALNAME));
			subscribe.setProtocol(FIPANames.InteractionProtocol.FIPA_SUBSCRIBE);
			subscribe.setConversationId("normed-power-" + target);
			this.send(subscribe);
			this.addBehaviour(new CyclicBehaviour(this) {
				private static final long serialVersionUID = 1L;
				@Override
				public void action() {
					// Takes every message, so the AGREE and the later updates land in the same
					// queue in the order received.
					ACLMessage msg = myAgent.receive();
					if (msg == null) {
						block();
					} else {
						received.add(msg);
					}
				}
			});
		}

		ReferencePVMeasurementUpdate nextUpdate() throws Exception {
			// Waits up to 20 seconds; a null fails the test with the target's name.
			ACLMessage msg = received.poll(20, TimeUnit.SECONDS);
			assertNotNull(msg, "no update from " + target);
			assertEquals(ACLMessage.INFORM, msg.getPerformative());
			// The content must be an Action wrapping a ReferencePVMeasurementUpdate; anything else
			// makes a cast throw.
			return (ReferencePVMeasurementUpdate) ((Action) contentManager.extractContent(msg)).getAction();
		}
	}

	@BeforeAll
	static void startPlatform() {
		contentManager.registerLanguage(new SLCodec());
		contentManager.registerOntology(ValneLixOntology.getInstance());
		Profile profile = new ProfileImpl();
		profile.setParameter(Profile.LOCAL_HOST, "127.0.0.1");
		profile.setParameter("jade_imtp_leap_JICP_JICPServer_acceptlocalhostonly", "true");
		profile.setParameter(Profile.LOCAL_PORT, "1199");
		profile.setParameter(Profile.NO_MTP, "true");
		container = Runtime.instance().createMainContainer(profile);
	}

	@AfterAll
	static void stopPlatform() throws Exception {
		container.kill();
	}

	/**
	 * With one argument the agent simulates; a second argument, the measurement file path,
	 * switches it to real IO.
	 */
	private Subscriber start(String name, Object... arguments) throws Exception {
		container.createNewAgent(name, RefPVAgent.class.getName(), arguments).start();
		Subscriber subscriber = new Subscriber(name);
		// The subscriber is accepted as a ready-made object so that the test can reach its queue.
		// Its first message must be the AGREE.
		container.acceptNewAgent("subscriber-" + name, subscriber).start();
		ACLMessage agree = subscriber.received.poll(20, TimeUnit.SECONDS);
		assertNotNull(agree);
		assertEquals(ACLMessage.AGREE, agree.getPerformative());
		return subscriber;
	}

	@Test
	void subscribersReceiveTheNormedPowerOfEachReplayedState() throws Exception {
		Subscriber subscriber = start("refpv", "examples/referencePV.xml");
		// Rated power 5000 W; the states generate -1000, -2500, -4000 and -5000 W, 900000 ms each.
		Map<String, Float> expected = Map.of("0", 20f, "900000", 50f, "1800000", 80f, "2700000", 100f);
		ReferencePVMeasurementUpdate update;
		do {
			update = subscriber.nextUpdate();
			// A time stamp that is not a key gives null here, so the assertion fails.
			assertEquals(expected.get(update.getTimeStampRefPV()), update.getRelativePower());
		} while (!update.getTimeStampRefPV().equals("2700000"));
	}

	@Test
	void measurementFileChangesTheNextUpdate(@TempDir Path directory) throws Exception {
		Path measurements = directory.resolve("measurements.txt");
		// -2500 W gives 50 percent. Real IO stamps updates with wall-clock milliseconds, so the
		// first stamp is not earlier than startTime.
		Files.writeString(measurements, "GeneratedPower=-2500\n");
		long startTime = System.currentTimeMillis();
		Subscriber subscriber = start("refpv-real", "examples/referencePV.xml", measurements.toString());
		ReferencePVMeasurementUpdate update = subscriber.nextUpdate();
		assertEquals(50f, update.getRelativePower());
		assertTrue(Long.parseLong(update.getTimeStampRefPV()) >= startTime);

		// Updates already queued still carry 50, so the loop skips them until a tick has read the
		// new file. +1000 W then gives 20 percent, the same as -1000 W in the simulated run.
		Files.writeString(measurements, "GeneratedPower=1000\n");
		while (update.getRelativePower() == 50f) {
			update = subscriber.nextUpdate();
		}
		assertEquals(20f, update.getRelativePower());
	}
}

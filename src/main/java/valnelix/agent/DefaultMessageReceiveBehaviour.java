package valnelix.agent;

import jade.core.Agent;
import jade.core.behaviours.CyclicBehaviour;
import jade.lang.acl.ACLMessage;
import jade.lang.acl.MessageTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes every message from the queue that no other behaviour handles, so that they do not pile
 * up. Messages that match a template of the ignore list stay for their own behaviour.
 */
public class DefaultMessageReceiveBehaviour extends CyclicBehaviour {

	private static final long serialVersionUID = -2431512932466137473L;

	private List<MessageTemplate> ignoreList = new ArrayList<>();

	public DefaultMessageReceiveBehaviour(Agent agent) {
		super(agent);
	}

	public void addMessageTemplateToIgnoreList(MessageTemplate messageTemplate) {
		this.ignoreList.add(messageTemplate);
	}

	@Override
	public void action() {
		MessageTemplate ignored = MessageTemplate.not(MessageTemplate.MatchAll());
		for (MessageTemplate messageTemplate : this.ignoreList) {
			ignored = MessageTemplate.or(ignored, messageTemplate);
		}
		ACLMessage msg = this.myAgent.receive(MessageTemplate.not(ignored));
		if (msg == null) {
			this.block();
		}
	}
}

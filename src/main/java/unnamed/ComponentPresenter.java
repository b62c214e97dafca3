package unnamed;

/**
 * Presents a component in an environment, its views made through a mediator.
 */
public class ComponentPresenter {

    public final Environment environment;
    public final ViewFactory.Mediator viewMediator;

    public ComponentPresenter(Environment environment, ViewFactory.Mediator viewMediator) {
        this.environment = environment;
        this.viewMediator = viewMediator;
    }
}
